/*
 * Sends a byte of 1 and the stored mode id in one packet, then closes the open dialog.
 */
package game;

import game.main.GameScreen;

public final class ChangeModeAction implements Callback {
    private final int modeId;
    ChangeModeAction(Game screen, int mode) {
        this.modeId = mode;
    }

    public final void execute()
    {
        PacketSender.getInstance().sendByteAndShort(1, this.modeId);
        GameScreen.closeDialog();
    }
}
