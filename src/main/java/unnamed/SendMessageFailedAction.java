/*
 * Failure callback handed to sendSms by TopupCardAction; it only shows a send-failed message.
 */
package unnamed;

import main.GameCanvas;

public final class SendMessageFailedAction implements Action {

   SendMessageFailedAction(final TopupCardAction owner) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thất bại");
   }
}
