/*
 * Button action that asks its login screen to refresh.
 */
package unnamed;

// Refresh action
public final class RefreshAction implements Action {
    
    private LoginScreen owner;
    
    RefreshAction(LoginScreen loginScreen) {
        this.owner = loginScreen;
    }
    
    public final void execute() {
        owner.refresh();
    }
}
