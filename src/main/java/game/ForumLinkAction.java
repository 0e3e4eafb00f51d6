package game;

import game.main.GameCanvas;

public final class ForumLinkAction implements Action {
   final MainMenuScreen owner;

   ForumLinkAction(MainMenuScreen owner) {
      this.owner = owner;
   }

   public final void onAction() {
      GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new ShareForumAction(this));
   }
}
