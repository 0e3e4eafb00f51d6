/*
 * Switches the shop out of quantity mode and exits it, calls addRow on the game screen, then
 * closes the dialog.
 */
package game;

import game.main.GameScreen;

public final class FloorOpenedAction implements Callback {
    private Game screen;
    FloorOpenedAction(Game screen) {
        this.screen = screen;
    }

    public final void execute()
    {
        ShopScreen.getInstance().quantityMode = false;
        ShopScreen.getInstance().onExit();
        this.screen.addRow();
        GameScreen.closeDialog();
    }
}
