/*
 * Action that sends the item list screen it was built with back by calling its goBack method.
 */
package unnamed;

public final class ActionBridge implements Action {
    private ItemListScreen owner;
    ActionBridge(final ItemListScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        this.owner.goBack();
    }
}
