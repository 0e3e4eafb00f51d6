/*
 * Builds a menu of the plot's caro, spin and play-cards buttons. It shows them through
 * GameScreen.intro, centred, at the screen height minus the top margin minus 65 pixels.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class PlotMenuAction implements Callback
{
    private Game plot;

    PlotMenuAction(Game screen)
    {
        plot = screen;
    }

    public final void execute()
    {
        Vector vector;
        (vector = new Vector()).addElement(Game.getCaroButton(plot));
        vector.addElement(Game.getSpinButton(plot));
        vector.addElement(Game.getPlayCardsButton(plot));
        GameScreen.intro.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
    }
}
