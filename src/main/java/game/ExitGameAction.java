package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class ExitGameAction implements Callback {
   ExitGameAction(Game game) {
   }

   public final void execute() {
      // If platformRequest throws, the trace is printed and the app is not destroyed.
      try {
         GameScreen.closeDialog();
         SkyGardenMidlet.instance.platformRequest(Game.pendingTitle);
         SkyGardenMidlet.instance.notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }
   }
}
