/*
 * Clears the item store's stored data; the owner passed in is not kept.
 */
package unnamed;

public final class RefreshAction4 implements Action
{
    RefreshAction4(GameScreen owner) {
    }
    
    public final void execute() {
        ItemStore.clearStoredData();
    }
}
