/*
 * A callback that shows a send-failure notice; the PasswordScreen argument is ignored.
 */
package game;

import game.main.GameScreen;

public final class SendFailedAction implements Callback {
    SendFailedAction(PasswordScreen screen) {
    }

    public final void execute() {
        GameScreen.showMessage("Gửi tin nhắn thất bại");
    }
}
