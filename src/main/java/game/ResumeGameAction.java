/*
 * Callback that closes the current dialog and turns off the shop screen's quantity mode, setting
 * the quantity back to 1.
 */
package game;

public final class ResumeGameAction implements Callback {

    ResumeGameAction(Game gardenscreen) {
    }

    public final void execute() {
        game.main.GameScreen.closeDialog();
        ShopScreen.getInstance().quantityMode = false;
        ShopScreen.getInstance().quantity = 1;
    }
}
