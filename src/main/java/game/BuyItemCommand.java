package game;

public final class BuyItemCommand implements Callback {
    BuyItemCommand(PurchaseMenu menu, PlantSlot plant) {
        this.menu = menu;
        this.plant = plant;
    }

    public final void execute() {
        GameServer.getInstance().sendShortPairB(menu.garden.cursor[0], plant.objectId);
    }
    
    private PurchaseMenu menu;
    private final PlantSlot plant;
}
