/*
 * A callback that shows a send-success notice; the PasswordScreen argument is ignored.
 */
package game;

import game.main.GameScreen;

public final class SendSuccessAction implements Callback {
    SendSuccessAction(PasswordScreen screen) {
    }

    public final void execute() {
        GameScreen.showMessage("Gửi tin nhắn thành công");
    }
}
