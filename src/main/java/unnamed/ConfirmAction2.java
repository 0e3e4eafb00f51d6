/*
 * Shows the login screen's update menu with one OK button, whose action enters the game through
 * this confirm action.
 */
package unnamed;

// Confirm action
public final class ConfirmAction2 implements Action {
    
    final LoginScreen screen;
    
    ConfirmAction2(LoginScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        screen.showUpdateMenu(new Button("OK", new EnterGameAction(this)));
    }
}
