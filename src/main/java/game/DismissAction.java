package game;

import game.main.GameScreen;

public final class DismissAction implements Action
{
    DismissAction(TextDialog dialog) {}

    public final void run() 
    {
        GameScreen.closeDialog();
    }
}
