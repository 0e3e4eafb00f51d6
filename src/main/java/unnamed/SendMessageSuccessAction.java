/*
 * Success callback handed to sendSms by TopupCardAction; it only shows a send-succeeded message.
 */
package unnamed;

import main.GameCanvas;

public final class SendMessageSuccessAction implements Action {

   SendMessageSuccessAction(TopupCardAction owner) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
