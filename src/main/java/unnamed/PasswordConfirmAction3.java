/*
 * Sends the typed password with the current room and board ids, then closes the input dialog.
 */
package unnamed;

import main.GameCanvas;

public final class PasswordConfirmAction3 implements Action {

    PasswordConfirmAction3(PasswordPromptAction owner) {
    }

    public final void execute() {
        // An empty field sends nothing, but the dialog still closes, so submitting blank input
        // cancels.
        if (!GameCanvas.resources.textView.getText().equals("")) {
            PacketSender.getInstance().sendThreeStrings(RoomScreen.roomId, RoomScreen.boardId, GameCanvas.resources.textView.getText());
        }
        GameCanvas.closeDialog();
    }
}
