package game;

import game.main.GameCanvas;

public final class CloseShopAction2 implements Action {
   private PlayerListScreen owner;

   CloseShopAction2(PlayerListScreen owner) {
      this.owner = owner;
   }

   public final void onAction() {
      this.owner.owner.openShop(0, 0);
      GameCanvas.closeDialog();
   }
}
