package game;

public final class SoundToggleAction implements Callback {
    private GardenScreen owner;

    SoundToggleAction(GardenScreen parent) {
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
