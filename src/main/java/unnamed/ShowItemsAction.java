/*
 * Builds a popup of one button per stored item, labelled as name(quantity), e.g. "Rose(3)". Each
 * button plants its item through PlantSeedAction. The popup opens near the bottom centre. With no
 * items, a confirm asks the user to buy in the shop, and its action, CancelAction2, reopens the
 * item picker through the screen kept here.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ShowItemsAction implements Action {

   final GardenScreen screen;


   ShowItemsAction(GardenScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Vector commands = new Vector();
      int count = ItemStore.getInstance().items3.size();

      for(int index = 0; index < count; ++index) {
         AnimatedCell item = (AnimatedCell)ItemStore.getInstance().items3.elementAt(index);
         commands.addElement(new ItemCommand(this, (new StringBuffer(String.valueOf(item.name))).append("(").append(item.quantity).append(")").toString(), new PlantSeedAction(this, item), item));
      }

      if(commands.size() > 0) {
         GameCanvas.menu.show(commands, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
      } else {
         GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new CancelAction2(this));
      }
   }
}
