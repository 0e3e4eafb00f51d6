/*
 * Confirm callback of the password dialog opened by EnterPasswordAction. It shows a wait message,
 * then sends the board list kind, the chosen account's objectId and the text typed in the dialog,
 * and closes the dialog.
 */
package game;

public final class PasswordPromptAction implements Callback {

    private final Account account;
    private EnterPasswordAction owner;

    PasswordPromptAction(EnterPasswordAction enterpasswordaction, Account rate) {
        owner = enterpasswordaction;
        account = rate;
    }

    public final void execute() {
        game.main.GameScreen.showWait("Thế Giới Game Mobile \n www.gameportal.example");
        PacketSender.getInstance().sendShortString(owner.owner.kind, account.objectId, game.main.GameScreen.assets.scrollBar.getText());
        game.main.GameScreen.closeDialog();
    }
}
