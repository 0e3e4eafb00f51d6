package game;

public final class ResumeGameAction implements Callback {

    ResumeGameAction(GardenScreen gardenscreen) {
    }

    public final void run() {
        game.main.GameScreen.closeDialog();
        ShopScreen.getInstance().quantityMode = false;
        ShopScreen.getInstance().quantity = 1;
    }
}
