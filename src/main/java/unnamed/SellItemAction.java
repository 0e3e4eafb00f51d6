/*
 * Handles the sell command of the same menu. It checks the selected index, maps the tab to the
 * shop screen's itemId, refuses some of those ids, and otherwise passes the item's id and count to
 * the shop screen and enters it.
 */
package unnamed;

import main.GameCanvas;

public final class SellItemAction implements Action {
   private GiftMenuAction owner;

   SellItemAction(GiftMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      GiftMenuAction menu;
      if((menu = this.owner).owner.selectedIndex >= 0 && menu.owner.selectedIndex < menu.owner.tabs[menu.owner.selectedTab].size()) {
         menu = this.owner;
         // The menu is hidden as soon as the index is valid, so it is already closed when an item
         // is later refused.
         menu.owner.onHide();
         menu = this.owner;
         InventoryItem item = (InventoryItem)menu.owner.tabs[menu.owner.selectedTab].elementAt(menu.owner.selectedIndex);
         menu = this.owner;
         // Tabs map to itemId in swapped pairs: tab 0 gives 1, tab 1 gives 0, tab 2 gives 3, and
         // so on, with tab 6 giving 7. Any other tab leaves itemId at its earlier value.
         switch(menu.owner.selectedTab) {
         case 0:
            ItemShopScreen.getInstance().itemId = 1;
            break;
         case 1:
            ItemShopScreen.getInstance().itemId = 0;
            break;
         case 2:
            ItemShopScreen.getInstance().itemId = 3;
            break;
         case 3:
            ItemShopScreen.getInstance().itemId = 2;
            break;
         case 4:
            ItemShopScreen.getInstance().itemId = 5;
            break;
         case 5:
            ItemShopScreen.getInstance().itemId = 4;
            break;
         case 6:
            ItemShopScreen.getInstance().itemId = 7;
         }

         // Ids 2, 5 and 4 come from tabs 3, 4 and 5, so items on those tabs are refused. For
         // example, tab 2 gives 3 and proceeds.
         if(ItemShopScreen.getInstance().itemId != 2 && ItemShopScreen.getInstance().itemId != 5 && ItemShopScreen.getInstance().itemId != 4) {
            // The id and count are set before enter() is called.
            ItemShopScreen.getInstance().selectedItem = item.id;
            ItemShopScreen.getInstance().itemCount = item.number;
            ItemShopScreen.getInstance().enter();
         } else {
            GameCanvas.showMessage("Vật phẩm này không thể bán");
         }
      } else {
         GameCanvas.showMessage("Vui lòng chọn vật phẩm");
      }
   }
}
