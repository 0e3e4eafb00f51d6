package game;

import game.main.GameCanvas;

public final class DailyTaskAction implements Action {
   DailyTaskAction(MainMenuScreen owner) {
   }

   public final void onAction() {
      GameCanvas.showLoading("Thế Giới Game Mobile \n www.playzone.example");
      GameServer.getInstance().requestDailyTasks();
   }
}
