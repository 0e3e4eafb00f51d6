/*
 * Collect-all button action. It uses Game.collectOccupiedIndices on the plot's plants. If none are
 * returned it shows a message; otherwise it asks for confirmation, and a ConfirmLoanAction sends
 * the request.
 */
package game;

import game.main.GameScreen;

public final class LoanAction implements Callback
{
    private Game plot;

    LoanAction(Game screen)
    {
        plot = screen;
    }

    public final void execute()
    {
        if(Game.collectOccupiedIndices(plot.plants).size() < 1)
        {
            GameScreen.showMessage("Chưa có tiền để lượm");
            return;
        } else
        {
            GameScreen.showConfirm("Lượm tiền toàn bộ sẽ mất 1 Dina,bạn có đồng ý không?", new ConfirmLoanAction(this));
            return;
        }
    }
}
