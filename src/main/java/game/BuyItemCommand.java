/*
 * Callback that, when run, sends the garden's first cursor value together with the chosen seed's
 * object id in one short-pair packet.
 */
package game;

public final class BuyItemCommand implements Callback {
    BuyItemCommand(PurchaseMenu menu, SeedItem plant) {
        this.menu = menu;
        this.plant = plant;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortPairB(menu.garden.cursor[0], plant.objectId);
    }
    
    private PurchaseMenu menu;
    private final SeedItem plant;
}
