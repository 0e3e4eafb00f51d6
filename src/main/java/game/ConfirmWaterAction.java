/*
 * Once confirmed, sends a water-all request to the server, then clears the active screen.
 */
package game;

import game.main.GameScreen;

public final class ConfirmWaterAction implements Callback
{
    ConfirmWaterAction(WaterAction action)
    {
    }

    public final void execute()
    {
        PacketSender.getInstance().requestWaterAll();
        GameScreen.activeScreen = null;
    }
}
