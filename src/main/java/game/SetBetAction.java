package game;

import game.main.GameScreen;

public final class SetBetAction implements Callback {
   SetBetAction(PlayerMenuScreen owner) {
   }

   public final void execute() {
      // Opens the input dialog in mode 1, and BetAmountAction reads the entered text.
      GameScreen.assets.setup("Tiền cược", new BetAmountAction(this), 1);
      GameScreen.assets.show();
   }
}
