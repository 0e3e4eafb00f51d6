package game;

import game.main.GameScreen;

public final class ResetViewAction2 implements Callback {
    private Game screen;
    ResetViewAction2(Game screen) {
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
