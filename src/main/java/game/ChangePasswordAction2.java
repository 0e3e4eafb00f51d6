package game;

public final class ChangePasswordAction2 implements Callback {
   ChangePasswordAction2(MainMenuScreen owner) {
   }

   public final void execute() {
      Game.getInstance();
      Game.openChangePassword();
   }
}
