/*
 * Enters mode 1 of the screen held by ShowMenuAction2, and does nothing if that mode is already
 * active.
 */
package unnamed;

import main.GameCanvas;

public final class EnterGameAction2 implements Action {
   private ShowMenuAction2 owner;

   EnterGameAction2(ShowMenuAction2 owner) {
      this.owner = owner;
   }

   public final void execute() {
      if (this.owner.screen.mode != 1) {
         // With no cached list, the request goes to the server behind a waiting screen. Mode is
         // set before sendShortValue, so 1 is sent. A cached list loads directly.
         if (ItemStore.getInstance().cachedList == null) {
            ListDialog.getInstance().close();
            GameCanvas.showWaiting("Thế Giới Game Mobile \n www.portal.example");
            this.owner.screen.mode = 1;
            PacketSender.getInstance().sendShortValue(this.owner.screen.mode);
         } else {
            this.owner.screen.load(ItemStore.getInstance().cachedList);
         }
      }
   }
}
