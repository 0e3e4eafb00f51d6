/*
 * Top-up submit action. Field 0 holds the card code and field 1 the serial.
 */
package unnamed;

import main.GameCanvas;

public final class TopupAction implements Action {
   final CardTopUpScreen owner;
   TopupAction(final CardTopUpScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      final String serial = CardTopUpScreen.getItems(this.owner)[1].getText();
      final String cardCode = CardTopUpScreen.getItems(this.owner)[0].getText();
      // Only the card code is checked: null, blank or longer than 15 characters is rejected. The
      // serial goes unchecked to ConnectAction after confirmation.
      if (cardCode == null||cardCode.trim().equals("")||cardCode.length()>15) {
         GameCanvas.showMessage("Mã số thẻ không hợp lệ");
         return;
      }
      GameCanvas.showConfirm("Bạn thực sự muốn nạp tiền?", new ConnectAction(this, serial));
   }
}
