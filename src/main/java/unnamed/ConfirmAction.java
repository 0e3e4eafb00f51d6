/*
 * Opens the login screen's update menu with an OK button whose action applies the chosen server.
 */
package unnamed;

public final class ConfirmAction implements Action {
   final LoginScreen owner;

   ConfirmAction(LoginScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      Button okButton = new Button("OK", new ConfirmResultAction(this));
      this.owner.showUpdateMenu(okButton);
   }
}
