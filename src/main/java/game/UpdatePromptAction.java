package game;

import game.main.GameScreen;

public final class UpdatePromptAction implements Callback {
   private LoginScreen owner;

   UpdatePromptAction(LoginScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Only confirming runs UpdateConfirmAction, which ends the app.
      GameScreen.showConfirm("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new UpdateConfirmAction(this));
   }
}
