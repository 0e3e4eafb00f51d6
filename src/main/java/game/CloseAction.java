package game;

public final class CloseAction implements Callback {
    private InventoryMenu owner;

    CloseAction(InventoryMenu menu) {
        this.owner = menu;
    }

    public final void execute() {
        if (this.owner.screen.popupVisible) {
            this.owner.screen.popupVisible = false;
        } else {
            this.owner.screen.close();
        }
    }
}
