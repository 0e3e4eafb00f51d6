/*
 * Success callback for the SMS that TopUpCardAction sends; it only shows a message.
 */
package game;

import game.main.GameScreen;

public final class SendSuccessAction2 implements Callback {
    SendSuccessAction2(TopUpCardAction owner) {
    }

    public final void execute() {
        GameScreen.showMessage("Gửi tin nhắn thành công");
    }
}
