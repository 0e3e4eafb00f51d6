/*
 * Switches the owner's screen to page 1, position 0, and closes the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class NavigateAction implements Action {

    private ListServersAction owner;

    NavigateAction(ListServersAction screen) {
        this.owner = screen;
    }

    public final void execute() {
        this.owner.screen.setPage(1, 0);
        GameCanvas.closeDialog();
    }
}
