/*
 * Handles the gift command of an inventory menu: it checks the selected tab, index and item kind,
 * then hands the item to the garden screen. It sends the gift at once, or first sends a request
 * when the store's extraListI is still null.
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
      // Tab 3 is refused outright, before any index check.
      if((menu = this.owner).owner.selectedTab != 3) {
         menu = this.owner;
         // The index must fall inside the current tab's vector, so -1 or a value equal to its size
         // fails here.
         if(menu.owner.selectedIndex >= 0 && menu.owner.selectedIndex < menu.owner.tabs[menu.owner.selectedTab].size()) {
            menu = this.owner;
            InventoryItem item = (InventoryItem)menu.owner.tabs[menu.owner.selectedTab].elementAt(menu.owner.selectedIndex);
            if(item.kind != 2 && item.kind != 6) {
               menu = this.owner;
               menu.owner.onHide();
               // The item and pendingAction 1 are set before branching, so both paths below leave
               // them in place.
               GardenScreen.getInstance().giftItem = item;
               GardenScreen.pendingAction = 1;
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
