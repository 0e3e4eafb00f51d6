/*
 * Sends a use-item request for one item on the garden's first selected slot; it is built per shop
 * entry, so each instance holds one item.
 */
package unnamed;

public final class BuyItemAction2 implements Action {

    private ShopListAction2 owner;
    private final Item item;

    BuyItemAction2(ShopListAction2 owner, Item item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        // Reads selection[0] at execute time, so the currently selected slot is used, and the
        // selection array must be non-empty.
        PacketSender.getInstance().useItem(owner.game.selection[0], item.id);
    }
}
