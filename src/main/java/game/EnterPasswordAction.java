/*
 * Callback for joining the board selected in the board list. A board with hasBadge set opens a
 * password dialog whose confirm runs PasswordPromptAction. Any other board shows a wait message
 * and is sent with an empty password straight away.
 */
package game;

public final class EnterPasswordAction implements Callback {

    /**
     * PasswordPromptAction reads this field as owner.owner.kind.
     */
    final BoardListScreen owner;

    EnterPasswordAction(BoardListScreen boardlistscreen) {
        owner = boardlistscreen;
    }

    public final void execute() {
        Account rate = (Account) BoardListScreen.getInstance().getSelectedBoard();
        if (rate.hasBadge) {
            game.main.GameScreen.assets.setup("Mật khẩu", new PasswordPromptAction(this, rate), 0);
            game.main.GameScreen.assets.show();
        } else {
            game.main.GameScreen.showWait("Thế Giới Game Mobile \n www.gameportal.example");
            PacketSender.getInstance().sendShortString(owner.kind, rate.objectId, "");
        }
    }
}
