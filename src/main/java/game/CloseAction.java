/*
 * Callback that leaves the owner screen's quantity mode if it is on, and otherwise exits the
 * screen.
 */
package game;

public final class CloseAction implements Callback {
    private MainMenuAction owner;

    CloseAction(MainMenuAction menu) {
        this.owner = menu;
    }

    public final void execute() {
        if (this.owner.screen.quantityMode) {
            this.owner.screen.quantityMode = false;
        } else {
            this.owner.screen.onExit();
        }
    }
}
