package game;

public final class MusicToggleAction implements Callback {
    private GardenScreen owner;

    MusicToggleAction(GardenScreen parent) {
        this.owner = parent;
    }

    public final void perform() {
        if (ShopScreen.getInstance().warehouseMode) {
            this.owner.confirmAvatarChange();
        } else {
            this.owner.onShopItemClicked();
        }
    }
}
