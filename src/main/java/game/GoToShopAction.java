/*
 * Confirm handler for the empty-inventory prompt: opens the owner's seed menu with arguments 4 and
 * 0, then closes the dialog.
 */
package game;

import game.main.GameScreen;

public final class GoToShopAction implements Callback {
    private ShowInventoryAction owner;
    GoToShopAction(ShowInventoryAction owner) {
        this.owner = owner;
    }

    public final void execute()
    {
        Game screen = owner.screen;
        screen.openSeedMenu(4,0);
        GameScreen.closeDialog();
    }
}
