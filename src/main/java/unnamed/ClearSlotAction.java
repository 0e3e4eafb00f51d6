/*
 * Action that asks its garden screen to open the shop picker, passing 0 as the picker's argument.
 */
package unnamed;

public final class ClearSlotAction implements Action {

    private GardenScreen owner;

    ClearSlotAction(final GardenScreen owner) {
        this.owner = owner;
    }

    public final void onAction() {
        this.owner.openShopPicker(0);
    }
}
