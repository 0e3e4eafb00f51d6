/*
 * Confirmed path of ClearPlotAction. For the plot under the cursor it plays an effect 10 pixels
 * left and 40 above the cell, resets its bubble, sends the index with -1 and closes the confirm
 * dialog.
 */
package game;

import game.main.GameScreen;

public final class HarvestAction implements Callback {
    private ClearPlotAction owner;
    HarvestAction(ClearPlotAction owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        int idx = owner.screen.cursor[0];
        int x = owner.screen.colX[idx % 6];
        int y = owner.screen.rowY[idx / 6];
        FloatingEffect me = new FloatingEffect();
        me.start(0, x - 10, y - 40);
        owner.screen.plants[owner.screen.cursor[0]].resetBubble();
        PacketSender.getInstance().sendShortPairB(owner.screen.cursor[0], -1);
        GameScreen.closeDialog();
    }
}
