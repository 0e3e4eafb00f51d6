/*
 * Sends, in one packet, the plot index under the owning screen's cursor and the chosen inventory
 * item's object id.
 */
package game;

public final class BuyItemAction implements Callback {
    private ShowInventoryAction owner;
    private final CardViewItem item;
    BuyItemAction(ShowInventoryAction owner, CardViewItem item)
    {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortPairAlt(owner.screen.cursor[0], item.objectId);
    }
}
