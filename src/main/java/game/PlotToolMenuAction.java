/*
 * Builds a menu of the plot's info and diary buttons plus the shared message item. It shows them
 * through GameScreen.intro, centred, at the screen height minus the top margin minus 65 pixels.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class PlotToolMenuAction implements Callback
{
    private Game plot;

    PlotToolMenuAction(Game screen)
    {
        plot = screen;
    }

    public final void execute()
    {
        Vector vector;
        (vector = new Vector()).addElement(Game.getInfoButton(plot));
        vector.addElement(Game.getDiaryButton(plot));
        vector.addElement(BaseScreen.messageItem);
        GameScreen.intro.show(vector, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
    }
}
