/*
 * Confirm-dialog follow-up that opens the garden's item picker with arguments 4 and 0, then closes
 * the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class GoToStoreAction implements Action {
   private ShopListAction owner ;
   GoToStoreAction(ShopListAction owner) {
      this.owner = owner;
   }
   public final void execute() {
      owner.owner.openItemPicker( 4, 0 );
      GameCanvas.closeDialog();
   }
}
