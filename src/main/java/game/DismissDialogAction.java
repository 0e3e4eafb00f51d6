/*
 * Once confirmed, sends a harvest-all request to the server, then clears the active screen.
 */
package game;

import game.main.GameScreen;

public final class DismissDialogAction implements Callback
{
    DismissDialogAction(HarvestAllAction action)
    {
    }

    public final void execute()
    {
        PacketSender.getInstance().requestHarvestAll();
        GameScreen.activeScreen = null;
    }
}
