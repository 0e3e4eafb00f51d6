package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class ShareForumAction implements Callback {
   private ForumLinkAction owner;

   ShareForumAction(ForumLinkAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      try {
         GameScreen.closeDialog();
         // The payload is name|password|values[0]|values[1]|pollRate. For example, fields a, b, 1,
         // 2, 30 give "a|b|1|2|30".
         String request = String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(SkyGardenMidlet.session.name)))).append("|").append(SkyGardenMidlet.session.password).append("|").append(SkyGardenMidlet.session.values[0]).append("|").append(SkyGardenMidlet.session.values[1]).append("|").append(SkyGardenMidlet.pollRate)));
         // The payload is passed through AesCipher.encode together with session.url, and
         // session.key is prefixed to the result.
         request = String.valueOf(String.valueOf((new StringBuffer(String.valueOf(String.valueOf(SkyGardenMidlet.session.key)))).append(AesCipher.getInstance().encode(SkyGardenMidlet.session.url, request))));
         SkyGardenMidlet.instance.platformRequest(request);
         // The game is closed and the app destroyed only after the request returns. If the request
         // throws, the app keeps running.
         MainMenuScreen menu = this.owner.owner;
         menu.owner.close();
         SkyGardenMidlet.instance.notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }

   }
}
