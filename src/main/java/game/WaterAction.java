/*
 * Water-all button action. It uses Game.collectReadyIndices on the plot's plants. If none are
 * returned it shows a message; otherwise it asks for confirmation, and a ConfirmWaterAction sends
 * the request.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class WaterAction implements Callback
{
    private Game plot;

    WaterAction(Game screen)
    {
        plot = screen;
    }

    public final void execute()
    {
        Vector vector;
        if((vector = Game.collectReadyIndices(plot.plants)).size() < 1)
        {
            GameScreen.showMessage("Chưa có hoa cần tưới nước");
            return;
        } else
        {
            GameScreen.showConfirm("Chức năng tưới nước toàn bộ sẽ tốn 1 dina,bạn có đồng ý không?", new ConfirmWaterAction(this));
            return;
        }
    }
}
