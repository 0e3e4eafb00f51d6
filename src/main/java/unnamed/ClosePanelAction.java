/*
 * Sends 0 through sendByteG, then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ClosePanelAction implements Action
{

    public final void execute()
    {
        PacketSender.getInstance().sendByteG(0);
        GameCanvas.closeDialog();
    }

    ClosePanelAction(GardenScreen gamescreen)
    {
    }
}
