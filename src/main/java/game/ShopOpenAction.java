package game;

import game.main.GameScreen;

public final class ShopOpenAction
    implements Action
{

    ShopOpenAction(PestCheckAction pestcheckaction)
    {
        menu = pestcheckaction;
    }

    public final void perform()
    {
        PestCheckAction pestcheckaction;
        (pestcheckaction = menu).plantMenu.openSeedMenu(3, 0);
        GameScreen.closeDialog();
    }

    private PestCheckAction menu;
}
