/*
 * Buys a shop product in the chosen quantity once the second player balance covers the unit price
 * times the quantity; a price of 50 for 3 needs 150. On success it sends the purchase, closes the
 * dialog and unlocks the shop panel with quantity back at 1. A failed check leaves the dialog open
 * with a message.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class BuyQuantityAction implements Action {

   private final int quantity;
   private final ShopEntry product;


   BuyQuantityAction(GardenScreen screen, int quantity, ShopEntry product) {
      this.quantity = quantity;
      this.product = product;
   }

   public final void execute() {
      if(this.quantity <= 0) {
         GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
      } else if(SkyGardenMidlet.dataStore.amounts[1] < this.product.amounts[1] * this.quantity) {
         GameCanvas.showMessage("Không đủ tiền");
      } else {
         PacketSender.getInstance().sendByteShortsByte(this.product.itemType, this.product.id, this.quantity, 1);
         GameCanvas.closeDialog();
         ShopPanel.getInstance().locked = false;
         ShopPanel.getInstance().quantity = 1;
      }
   }
}
