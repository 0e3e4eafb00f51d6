/*
 * Action that uses the avatar through the garden screen while the shop panel's store is open, and
 * otherwise buys the item.
 */
package unnamed;

public final class ToggleAction22 implements Action {
    private GardenScreen owner;
    ToggleAction22(final GardenScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        if (ShopPanel.getInstance().storeOpen) {
            this.owner.onUseAvatar();
        }
        else {
            this.owner.buyItem();
        }
    }
}
