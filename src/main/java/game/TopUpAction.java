package game;

import game.main.GameCanvas;

public final class TopUpAction implements Action {
   TopUpAction(MainMenuScreen owner) {
   }

   public final void onAction() {
      GameServer.getInstance().requestTopUp();
      GameCanvas.showLoading("Thế Giới Game Mobile \n www.playzone.example");
   }
}
