package game;

public final class ConfirmShowAction implements Callback {
   final LoginScreen game;

   ConfirmShowAction(LoginScreen game) {
      this.game = game;
   }

   /**
    * Opens the area menu with a single OK item that applies the chosen server.
    */
   public final void execute() {
      MenuItem okButton = new MenuItem("OK", new ConfirmOkAction(this));
      this.game.openAreaMenu(okButton);
   }
}
