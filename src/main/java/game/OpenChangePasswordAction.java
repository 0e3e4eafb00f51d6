package game;

public final class OpenChangePasswordAction implements Callback {
   OpenChangePasswordAction(MainMenuScreen owner) {
   }

   public final void execute() {
      Game.getInstance();
      Game.openChangePassword();
   }
}
