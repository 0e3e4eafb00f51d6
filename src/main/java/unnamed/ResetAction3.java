/*
 * Clears the soft keys, sends the current room id and kind, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ResetAction3 implements Action {

    private BattleScreen owner;

    ResetAction3(BattleScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        this.owner.rightCommand = null;
        this.owner.centerCommand = null;
        PacketSender.getInstance().sendShortPairM(RoomScreen.roomId, RoomScreen.roomKind);
        GameCanvas.closeDialog();
    }
}
