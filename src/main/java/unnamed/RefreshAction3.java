/*
 * Action that asks its owning scroll panel to refresh when the bound button fires.
 */
package unnamed;

public final class RefreshAction3 implements Action
{
    private ScrollPanel owner;
    
    RefreshAction3(final ScrollPanel scrollPanel2) {
        this.owner = scrollPanel2;
    }
    
    @Override
    public final void execute() {
        this.owner.refresh();
    }
}
