package game;

import game.main.GameScreen;

public final class SetPasswordAction implements Callback {
   SetPasswordAction(PlayerMenuScreen owner) {
   }

   public final void execute() {
      // Opens the input dialog in mode 3, and ConfirmPasswordAction reads the entered text.
      GameScreen.assets.setup("Mật khẩu", new ConfirmPasswordAction(this), 3);
      GameScreen.assets.show();
   }
}
