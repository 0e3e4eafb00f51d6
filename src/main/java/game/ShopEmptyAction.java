/*
 * Confirm callback for an empty toy list: opens the garden's seed menu with arguments 2 and 0,
 * then closes the dialog.
 */
package game;

public final class ShopEmptyAction implements Callback {

    private ShopListAction owner;

    ShopEmptyAction(ShopListAction shoplistaction) {
        owner = shoplistaction;
    }

    public final void execute() {
        owner.garden.openSeedMenu(2, 0);
        game.main.GameScreen.closeDialog();
    }
}
