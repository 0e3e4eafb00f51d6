package game;

import game.main.GameScreen;

public final class RankingAction implements Callback {
   private MainMenuScreen owner;

   RankingAction(MainMenuScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // request the ranking once, then show the cached copy
      if (SessionManager.getInstance().levelRanking == null) {
         GameScreen.showWait("Thế Giới Game Mobile \n www.playzone.example");
         // Argument 0 is sent on the uncached path.
         PacketSender.getInstance().sendShortValue(0);
      } else {
         // The cached path resets to the first tab before reusing the stored list.
         this.owner.owner.tabIndex = 0;
         this.owner.owner.onTabListLoaded(SessionManager.getInstance().levelRanking);
      }
   }
}
