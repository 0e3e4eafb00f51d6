/*
 * Reads the bet from the input dialog, sends it with the room and board ids, then closes the
 * dialog.
 */
package unnamed;

import main.GameCanvas;

public final class SetBetAction implements Action {

    SetBetAction(BetAmountAction owner) {
    }

    public final void execute() {
        int bet = 0;
        try {
            // Any parse failure, such as "abc" or an empty field, shows an error and returns with
            // the dialog still open so the user can fix it.
            bet = Integer.parseInt(GameCanvas.resources.textView.getText());
        } catch (Exception e) {
            GameCanvas.showMessage("Tiền cược không hợp lệ");
            return;
        }
        PacketSender.getInstance().sendIntAndShort(RoomScreen.roomId, RoomScreen.boardId, bet);
        GameCanvas.closeDialog();
    }
}
