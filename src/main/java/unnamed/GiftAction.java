/*
 * Checks the selection in the owner's inventory menu and starts a gift. Tab 3 is refused with
 * "Animals cannot be gifted". An out-of-range index gets "Please select an item", and items of
 * kind 2 or 6 get "This item cannot be gifted". Otherwise the menu hides, and the item and pending
 * action 1 are stored on the garden screen.
 */
package unnamed;

import main.GameCanvas;

public final class GiftAction implements Action {
   private GiftMenuAction owner;

   GiftAction(GiftMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      GiftMenuAction menu;
      if((menu = this.owner).execute.selectedTab != 3) {
         menu = this.owner;
         if(menu.execute.selectedIndex >= 0 && menu.execute.selectedIndex < menu.execute.tabs[menu.execute.selectedTab].size()) {
            menu = this.owner;
            InventoryItem item = (InventoryItem)menu.execute.tabs[menu.execute.selectedTab].elementAt(menu.execute.selectedIndex);
            if(item.kind != 2 && item.kind != 6) {
               menu = this.owner;
               menu.execute.onHide();
               GardenScreen.getInstance().giftItem = item;
               GardenScreen.pendingAction = 1;
               // The gift is sent at once only when the item store's list is present; otherwise
               // the list is requested first.
               if(ItemStore.getInstance().extraListI == null) {
                  PacketSender.getInstance().sendRequestL();
                  return;
               }

               GardenScreen.getInstance().sendGift();
               return;
            }

            GameCanvas.showMessage("Vật phẩm này không thể tặng");
            return;
         }

         GameCanvas.showMessage("Vui lòng chọn vật phẩm");
         return;
      }

      GameCanvas.showMessage("Động vật không thể gửi tặng");
   }
}
