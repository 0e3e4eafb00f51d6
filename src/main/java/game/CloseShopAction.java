/*
 * Runs when PetShopAction's no-pets prompt is confirmed: it opens the owning Game's seed menu with
 * 3 and 0, then closes the dialog.
 */
package game;

import game.main.GameScreen;

public final class CloseShopAction implements Callback {

    CloseShopAction(PetShopAction pet) {
        this.shop = pet;
    }

    public final void execute() {
        shop.owner.owner.openSeedMenu(3, 0);
        GameScreen.closeDialog();
    }

    private PetShopAction shop;
}
