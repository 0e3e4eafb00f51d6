/*
 * Flips the login screen's hasSavedLogin flag each time it runs, so true becomes false and false
 * becomes true.
 */
package unnamed;

// Toggles the saved-login flag
public final class ToggleAction2 implements Action {
    
    private LoginScreen owner;
    
    ToggleAction2(LoginScreen loginScreen) {
        this.owner = loginScreen;
    }
    
    public final void execute() {
        if (owner.hasSavedLogin) {
            owner.hasSavedLogin = false;
            // Returning here stops the flag from being set back to true below.
            return;
        }
        owner.hasSavedLogin = true;
    }
}
