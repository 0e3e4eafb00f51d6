/*
 * Callback that closes the player, shows the settings screen, then dismisses the open dialog.
 */
package game;

import game.main.GameScreen;

public final class RefreshAction implements Callback {

    RefreshAction(final MessageHandler messageHandler) {
    }

    public final void execute() {
        GameScreen.player.close();
        GameScreen.settings.show();
        GameScreen.closeDialog();
    }

}
