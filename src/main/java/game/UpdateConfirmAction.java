package game;

import game.main.GameCanvas;
import game.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class UpdateConfirmAction implements Action {
   private UpdatePromptAction owner;

   UpdateConfirmAction(UpdatePromptAction owner) {
      this.owner = owner;
   }

   public final void onAction() {
      try {
         GameCanvas.closeDialog();
         SkyGardenMidlet.instance.platformRequest(SkyGardenMidlet.updateUrl);
         GameScreen.cleanup();
         SkyGardenMidlet.instance.notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }
   }
}
