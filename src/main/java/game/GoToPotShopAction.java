package game;

import game.main.GameScreen;

public final class GoToPotShopAction implements Callback {
   private PlayerListScreen owner;

   GoToPotShopAction(PlayerListScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Opens the seed menu with both arguments 0, then closes the dialog.
      this.owner.owner.openSeedMenu(0, 0);
      GameScreen.closeDialog();
   }
}
