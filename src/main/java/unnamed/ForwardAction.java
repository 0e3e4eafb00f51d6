/*
 * Action that exits the application through LoginScreen.exitApp when its button fires.
 */
package unnamed;

public final class ForwardAction implements Action
{
    private UpdateSupportAction owner;
    
    ForwardAction(final UpdateSupportAction updateSupportAction2) {
        this.owner = updateSupportAction2;
    }
    
    @Override
    public final void execute() {
        LoginScreen.exitApp();
    }
}
