package game;

public final class ChangePasswordAction2 implements Action {
   ChangePasswordAction2(MainMenuScreen owner) {
   }

   public final void onAction() {
      Game.clearPopups();
      Game.openChangePassword();
   }
}
