/*
 * Answers the empty-store confirm by reopening the garden screen's item picker with arguments 2
 * and 0, then closing the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class CancelAction2 implements Action {

   private ShowItemsAction owner;

   CancelAction2(ShowItemsAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.screen.openItemPicker(2, 0);
      GameCanvas.closeDialog();
   }
}
