/*
 * Callback that, when executed, sets the game screen's active screen to null.
 */
package game.main;

import game.Callback;

public final class OverlayResetter implements Callback {
    OverlayResetter() {
    }

    public final void execute() {
        GameScreen.activeScreen = null;
    }
}
