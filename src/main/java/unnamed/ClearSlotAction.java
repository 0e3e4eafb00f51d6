/*
 * Opens the owning garden screen's shop picker with argument 0 when executed.
 */
package unnamed;

public final class ClearSlotAction implements Action {

    private GardenScreen owner;

    ClearSlotAction(final GardenScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.openShopPicker(0);
    }
}
