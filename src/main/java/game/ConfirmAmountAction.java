package game;

import game.main.GameScreen;

public final class ConfirmAmountAction implements Callback {
   private ItemShopScreen owner;

   ConfirmAmountAction(ItemShopScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      String input;
      // Blank or whitespace-only input is refused and the field is cleared before anything is
      // parsed.
      if ((input = ItemShopScreen.getQuantityField(this.owner).getText().trim()).equals("")) {
         GameScreen.showMessage("Mời bạn nhập số lượng cần tặng");
         ItemShopScreen.getQuantityField(this.owner).setText("");
      } else {
         if (input.compareTo("") != 0) {
            try {
               // Text that is not a number clears the field and returns without sending, leaving
               // quantity at its previous value.
               this.owner.quantity = Integer.parseInt(input);
            } catch (Exception e) {
               GameScreen.showMessage("Số lượng phải là kiểu số");
               ItemShopScreen.getQuantityField(this.owner).setText("");
               return;
            }
         }

         // Zero or negative quantities are refused, so only a positive count reaches the server.
         if (this.owner.quantity <= 0) {
            GameScreen.showMessage("Số lượng tặng phải là số dương");
            ItemShopScreen.getQuantityField(this.owner).setText("");
         } else {
            GameScreen.showWait("Thế Giới Game Mobile \n www.playzone.example");
            // The field is cleared and the screen closed only after the request has been sent.
            PacketSender.getInstance().sendThreeShorts(this.owner.quantity, this.owner.itemId, this.owner.category);
            ItemShopScreen.getQuantityField(this.owner).setText("");
            this.owner.close();
         }
      }
   }
}
