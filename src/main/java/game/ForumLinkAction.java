package game;

import game.main.GameScreen;

public final class ForumLinkAction implements Callback {
   final MainMenuScreen owner;

   ForumLinkAction(MainMenuScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Asks first. Only confirming runs ShareForumAction, which ends the app.
      GameScreen.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new ShareForumAction(this));
   }
}
