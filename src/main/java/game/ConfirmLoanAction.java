/*
 * Once confirmed, sends a collect-all request to the server, then clears the active screen.
 */
package game;

import game.main.GameScreen;

public final class ConfirmLoanAction implements Callback
{
    ConfirmLoanAction(LoanAction action)
    {
    }

    public final void execute()
    {
        PacketSender.getInstance().requestCollectAll();
        GameScreen.activeScreen = null;
    }
}
