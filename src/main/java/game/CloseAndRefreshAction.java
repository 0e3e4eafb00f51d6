/*
 * A callback that resets its GomokuScreen, then closes the current dialog.
 */
package game;

import game.main.GameScreen;

public final class CloseAndRefreshAction implements Callback {
    private GomokuScreen owner;

    CloseAndRefreshAction(GomokuScreen parent) {
        this.owner = parent;
    }

    public final void execute() {
        this.owner.reset();
        GameScreen.closeDialog();
    }
}
