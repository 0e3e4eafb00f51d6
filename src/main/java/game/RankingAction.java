package game;

import game.main.GameCanvas;

public final class RankingAction implements Action {
   private MainMenuScreen owner;

   RankingAction(MainMenuScreen owner) {
      this.owner = owner;
   }

   public final void onAction() {
      // request the ranking once, then show the cached copy
      if (GameData.getInstance().ranking == null) {
         GameCanvas.showLoading("Thế Giới Game Mobile \n www.playzone.example");
         GameServer.getInstance().sendShortOnly(0);
      } else {
         this.owner.owner.rankingPage = 0;
         this.owner.owner.showRanking(GameData.getInstance().ranking);
      }
   }
}
