/*
 * Clears the plot under the game screen's cursor. A plot in state -49 is cleared at once with a
 * floating effect, a bubble reset and a packet of the index with -1. Any other plot goes through a
 * HarvestAction confirmation.
 */
package game;

import game.main.GameScreen;

public final class ClearPlotAction implements Callback {
    final Game screen;
    ClearPlotAction(Game screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        // id -49 marks a plot that can be cleared without confirmation
        if (screen.plants[screen.cursor[0]].bubble.state == -49)
        {
            int idx = screen.cursor[0];
            // Plots form a grid six wide, so index 8 maps to colX[2] and rowY[1].
            int x = screen.colX[idx % 6];
            int y = screen.rowY[idx / 6];
            FloatingEffect me = new FloatingEffect();
            me.start(0, x - 10, y - 40);
            screen.plants[screen.cursor[0]].resetBubble();
            PacketSender.getInstance().sendShortPairB(screen.cursor[0], -1);
        } else {
            GameScreen.showConfirm("Bạn có muốn phá cây trồng",new HarvestAction(this));
        }
    }
}
