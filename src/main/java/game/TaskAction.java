package game;

import game.main.GameScreen;

public final class TaskAction implements Callback {
   TaskAction(MainMenuScreen owner) {
   }

   public final void execute() {
      // The wait screen is shown before the request goes out.
      GameScreen.showWait("Thế Giới Game Mobile \n www.playzone.example");
      PacketSender.getInstance().requestTasks();
   }
}
