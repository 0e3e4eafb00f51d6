package game;

import game.main.GameScreen;

public final class TopUpAction implements Callback {
   TopUpAction(MainMenuScreen owner) {
   }

   public final void execute() {
      // Here the request is sent before the wait screen appears.
      PacketSender.getInstance().requestTopUp();
      GameScreen.showWait("Thế Giới Game Mobile \n www.playzone.example");
   }
}
