package game;

import game.main.GameCanvas;

public final class TaskAction implements Action {
   TaskAction(MainMenuScreen owner) {
   }

   public final void onAction() {
      GameCanvas.showLoading("Thế Giới Game Mobile \n www.playzone.example");
      GameServer.getInstance().requestTasks();
   }
}
