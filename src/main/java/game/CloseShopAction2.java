package game;

import game.main.GameScreen;

public final class CloseShopAction2 implements Callback {
   private PlayerListScreen owner;

   CloseShopAction2(PlayerListScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      this.owner.owner.openSeedMenu(0, 0);
      GameScreen.closeDialog();
   }
}
