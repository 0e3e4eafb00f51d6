/*
 * Validates the password-change form of a PasswordScreen and, if it passes, asks for confirmation
 * before passing both passwords to SendPasswordAction. Fields 0, 1 and 2 hold the old, new and
 * repeated passwords, each one trimmed.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class ChangePasswordAction implements Callback {
    final PasswordScreen owner;

    ChangePasswordAction(PasswordScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        final String oldPassword = PasswordScreen.getFields(this.owner)[0].getText()
                .trim();
        final String newPassword = PasswordScreen.getFields(this.owner)[1].getText()
                .trim();
        final String confirm = PasswordScreen.getFields(this.owner)[2].getText()
                .trim();
        // The checks run in order and stop at the first failure: a new password under five
        // characters, an old password whose MD5 hex differs from the stored session value, then a
        // repeat that doesn't match.
        if (newPassword.length() < 5) {
            GameScreen.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
            return;
        }
        if (!SkyGardenMidlet.session.password.equals(Md5Digest
                .hexDigest(oldPassword))) {
            GameScreen.showMessage("Mật khẩu cũ không chính xác");
            return;
        }
        if (!newPassword.equals(confirm)) {
            GameScreen.showMessage("Mật khẩu nhập lại không khớp");
            return;
        }
        // Nothing is sent here; the request only goes out if the player accepts the confirmation.
        GameScreen
                .showConfirm(
                        "Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.",
                        new SendPasswordAction(this, oldPassword, newPassword));
    }
}
