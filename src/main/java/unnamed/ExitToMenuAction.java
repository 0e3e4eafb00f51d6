/*
 * Leaves the record view by clearing its selection, closing the menu and refreshing the screen
 * that opened it.
 */
package unnamed;

import main.GameCanvas;

public final class ExitToMenuAction implements Action {

    private RecordBase owner;

    ExitToMenuAction(RecordBase owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Both references are cleared before the previous screen redraws, so it does not see a
        // stale target.
        owner.target = null;
        owner.scrollTarget = null;
        GameCanvas.menu.hide();
        owner.previousScreen.updateScreen2();
    }
}
