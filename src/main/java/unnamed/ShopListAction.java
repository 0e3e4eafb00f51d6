/*
 * Builds the seed menu from ItemStore's seedItems. Each entry is labelled "name(count)", for
 * example "Rose(3)", and buys its item through BuyPlantAction.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ShopListAction implements Action {
   final GardenScreen owner;
   ShopListAction(final GardenScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector<ShopItemEntry> entries = new Vector<ShopItemEntry>();
      int size = ItemStore.getInstance().seedItems.size();
      for (int i = 0; i < size; i++) {
         DecorationItem item = (DecorationItem) ItemStore.getInstance().seedItems.elementAt(i);
         entries.addElement(new ShopItemEntry(this,
                 new StringBuffer().append(item.name).append("(").append(item.count).append(")").toString(),
                 new BuyPlantAction(this, item), item));
      }
      // A non-empty menu opens centred horizontally, 65 pixels above the bottom margin. With no
      // seeds, a confirm offers GoToStoreAction instead.
      if (entries.size() > 0) {
         GameCanvas.menu.show((Vector) entries, GameCanvas.centerX,
                 GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
         return;
      }
      GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new GoToStoreAction(this));
   }
}
