package game;

import game.main.GameCanvas;

public final class SetPasswordAction implements Action {
   SetPasswordAction(PlayerMenuScreen owner) {
   }

   public final void onAction() {
      GameCanvas.assets.setup("Mật khẩu", new ConfirmPasswordAction(this), 3);
      GameCanvas.assets.show();
   }
}
