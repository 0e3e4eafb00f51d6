/*
 * Callback that calls openSeedMenu(3, 0) on the Game held by its PestCheckAction, then closes the
 * open dialog.
 */
package game;

import game.main.GameScreen;

public final class ShopOpenAction
    implements Callback
{

    ShopOpenAction(PestCheckAction pestcheckaction)
    {
        menu = pestcheckaction;
    }

    public final void execute()
    {
        PestCheckAction pestcheckaction;
        (pestcheckaction = menu).plantMenu.openSeedMenu(3, 0);
        GameScreen.closeDialog();
    }

    private PestCheckAction menu;
}
