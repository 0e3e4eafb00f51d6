package game;

import game.main.GameScreen;

import java.util.Vector;

public final class PlotToolMenuAction implements Callback
{
    private GardenScreen plot;

    PlotToolMenuAction(GardenScreen screen)
    {
        plot = screen;
    }

    public final void execute()
    {
        Vector vector;
        (vector = new Vector()).addElement(GardenScreen.getInfoButton(plot));
        vector.addElement(GardenScreen.getDiaryButton(plot));
        vector.addElement(BaseScreen.closeItem);
        GameScreen.intro.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
    }
}
