package game;

import game.main.GameScreen;

import java.util.Vector;

public final class PlotMenuAction implements Callback
{
    private GardenScreen plot;

    PlotMenuAction(GardenScreen screen)
    {
        plot = screen;
    }

    public final void execute()
    {
        Vector vector;
        (vector = new Vector()).addElement(GardenScreen.getCaroButton(plot));
        vector.addElement(GardenScreen.getSpinButton(plot));
        vector.addElement(GardenScreen.getPlayCardsButton(plot));
        GameScreen.intro.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
    }
}
