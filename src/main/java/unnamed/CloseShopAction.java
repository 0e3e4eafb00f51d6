/*
 * Closes the shop dialog and unlocks the shop panel, resetting its quantity to 1 as a completed
 * purchase does.
 */
package unnamed;

import main.GameCanvas;

public final class CloseShopAction implements Action {

   CloseShopAction(GardenScreen screen) {
   }

   public final void execute() {
      GameCanvas.closeDialog();
      ShopPanel.getInstance().locked = false;
      ShopPanel.getInstance().quantity = 1;
   }
}
