/*
 * Uses the cached ranking list when ItemStore has one. It sets the screen to tab 0 and shows the
 * list.
 */
package unnamed;

import main.GameCanvas;

public final class RankingAction implements Action
{

    public final void execute()
    {
        // With no cached list, shows the waiting screen and requests it with sendShortValue(0).
        if(ItemStore.getInstance().extraListL == null)
        {
            GameCanvas.showWaiting("Th\u1EBF Gi\u1edbi Game Mobile \n www.gameportal.example");
            PacketSender.getInstance().sendShortValue(0);
        } else
        {
            menu.table.currentTab = 0;
            menu.table.onRankList(ItemStore.getInstance().extraListL);
        }
    }

    private GameMenuAction menu;

    RankingAction(GameMenuAction _menu)
    {
        menu = _menu;
    }
}
