package game;

import game.main.GameCanvas;

public final class SetBetAction implements Action {
   SetBetAction(PlayerMenuScreen owner) {
   }

   public final void onAction() {
      GameCanvas.assets.setup("Tiền cược", new BetAmountAction(this), 1);
      GameCanvas.assets.show();
   }
}
