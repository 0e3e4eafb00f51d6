package game;

import game.main.GameCanvas;

public final class ConfirmAmountAction implements Action {
   private ItemShopScreen owner;

   ConfirmAmountAction(ItemShopScreen owner) {
      this.owner = owner;
   }

   public final void onAction() {
      String input;
      if ((input = ItemShopScreen.getQuantityField(this.owner).getText().trim()).equals("")) {
         GameCanvas.showMessage("Mời bạn nhập số lượng cần tặng");
         ItemShopScreen.getQuantityField(this.owner).setText("");
      } else {
         if (input.compareTo("") != 0) {
            try {
               this.owner.quantity = Integer.parseInt(input);
            } catch (Exception e) {
               GameCanvas.showMessage("Số lượng phải là kiểu số");
               ItemShopScreen.getQuantityField(this.owner).setText("");
               return;
            }
         }

         if (this.owner.quantity <= 0) {
            GameCanvas.showMessage("Số lượng tặng phải là số dương");
            ItemShopScreen.getQuantityField(this.owner).setText("");
         } else {
            GameCanvas.showLoading("Thế Giới Game Mobile \n www.playzone.example");
            GameServer.getInstance().sendGift(this.owner.quantity, this.owner.itemId, this.owner.receiverId);
            ItemShopScreen.getQuantityField(this.owner).setText("");
            this.owner.close();
         }
      }
   }
}
