/*
 * Callback that closes whatever dialog GameScreen currently shows.
 */
package game;

import game.main.GameScreen;

public final class DismissAction implements Callback
{
    DismissAction(TextDialog dialog) {}

    public final void execute() 
    {
        GameScreen.closeDialog();
    }
}
