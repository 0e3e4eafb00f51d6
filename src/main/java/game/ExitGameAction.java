package game;

import game.main.GameCanvas;
import game.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class ExitGameAction implements Action {
   ExitGameAction(Game game) {
   }

   public final void onAction() {
      try {
         GameCanvas.closeDialog();
         SkyGardenMidlet.instance.platformRequest(Game.pendingTitle);
         SkyGardenMidlet.instance.notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }
   }
}
