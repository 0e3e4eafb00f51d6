/*
 * Callback that closes the game screen's dialog when executed.
 */
package game.main;

import game.Callback;

public final class DialogCloser implements Callback {
    DialogCloser() {
    }

    public final void execute() {
        GameScreen.closeDialog();
    }
}
