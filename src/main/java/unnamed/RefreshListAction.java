/*
 * Asks the item shop screen to rebuild its list.
 */
package unnamed;

public final class RefreshListAction implements Action {

    private ItemShopScreen owner;

    RefreshListAction(ItemShopScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        owner.refreshList();
    }
}
