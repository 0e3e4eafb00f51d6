/*
 * Callback that clears the game screen's active screen reference when executed.
 */
package game.main;

import game.Callback;

public final class OverlayClearer implements Callback {
    OverlayClearer() {
    }

    public final void execute() {
        GameScreen.activeScreen = null;
    }
}
