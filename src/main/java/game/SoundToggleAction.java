/*
 * Runs the Game's avatar-change confirmation when the shop is in warehouse mode, and otherwise its
 * shop-item click handler.
 */
package game;

public final class SoundToggleAction implements Callback {
    private Game owner;

    SoundToggleAction(Game parent) {
        this.owner = parent;
    }

    public final void execute() {
        if (ShopScreen.getInstance().warehouseMode) {
            this.owner.confirmAvatarChange();
        } else {
            this.owner.onShopItemClicked();
        }
    }
}
