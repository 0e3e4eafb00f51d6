/*
 * Failure callback for the SMS that TopUpCardAction sends; it only shows a message.
 */
package game;

import game.main.GameScreen;

public final class SendFailedAction2 implements Callback {
    SendFailedAction2(TopUpCardAction owner) {
    }

    public final void execute() {
        GameScreen.showMessage("Gửi tin nhắn thất bại");
    }
}
