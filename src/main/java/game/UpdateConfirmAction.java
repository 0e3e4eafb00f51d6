package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class UpdateConfirmAction implements Callback {
   private UpdatePromptAction owner;

   UpdateConfirmAction(UpdatePromptAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Opens homeUrl, runs LoginScreen.cleanup and then destroys the app. If the request throws,
      // neither cleanup nor exit happens.
      try {
         GameScreen.closeDialog();
         SkyGardenMidlet.instance.platformRequest(SkyGardenMidlet.homeUrl);
         LoginScreen.cleanup();
         SkyGardenMidlet.instance.notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }
   }
}
