/*
 * Action that calls onUseAvatar on the garden screen when the shop store is open, and buyItem when
 * it is not.
 */
package unnamed;

public final class ToggleAction3 implements Action {
    private GardenScreen owner;
    ToggleAction3(final GardenScreen owner) {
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
