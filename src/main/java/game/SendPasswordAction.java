/*
 * Runs after the player confirms a password change. It sends the session name with the old and new
 * passwords, returns from the PasswordScreen and shows the wait message.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class SendPasswordAction implements Callback {
    private ChangePasswordAction owner;
    private final String oldPassword;
    private final String newPassword;

    SendPasswordAction(ChangePasswordAction action, String oldPw,
                       String newPw) {
        this.owner = action;
        this.oldPassword = oldPw;
        this.newPassword = newPw;
    }

    public final void execute() {
        PacketSender.getInstance().sendThreeStringsAlt(
                SkyGardenMidlet.session.name, this.oldPassword, this.newPassword);
        // owner.owner is the PasswordScreen behind ChangePasswordAction.
        this.owner.owner.onBack();
        GameScreen.showWait("Vui Chơi Mỗi Ngày \n www.funzone.example");
    }
}
