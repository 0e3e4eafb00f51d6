/*
 * Leaves the shop: clears ShopPanel.locked before calling onHide, then refreshes the garden layout
 * and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ExitGameAction implements Action {
   private GardenScreen owner;

   ExitGameAction(GardenScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      ShopPanel.getInstance().locked = false;
      ShopPanel.getInstance().onHide();
      this.owner.refreshLayout();
      GameCanvas.closeDialog();
   }
}
