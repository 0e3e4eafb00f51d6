package game;

public final class CloseAction implements Callback {
    private MainMenuAction owner;

    CloseAction(MainMenuAction menu) {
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
