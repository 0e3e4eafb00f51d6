/*
 * Buy command: sendByteAndShort sends 1 with the stored item id, then the open dialog is closed.
 */
package unnamed;

import main.GameCanvas;

public final class BuyItemAction implements Action {
   private final int itemId;

   BuyItemAction(final GardenScreen owner, final int typeId) {
      this.itemId = typeId;
   }

   public final void execute() {
      PacketSender.getInstance().sendByteAndShort(1, this.itemId);
      GameCanvas.closeDialog();
   }
}
