/*
 * Confirm callback that sends the water-all packet, then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

public final class WaterConfirmAction implements Action {

    WaterConfirmAction(final WaterRequestAction waterRequestAction) {
    }

    public final void execute() {
        PacketSender.getInstance().sendWaterAll();
        GameCanvas.dialog = null;
    }
}
