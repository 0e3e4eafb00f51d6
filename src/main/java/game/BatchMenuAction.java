/*
 * Shows a popup of three buttons from Game, built for the owning command's Game screen. The popup
 * is centred horizontally and sits 65 px above the lower edge of the usable area (screenHeight
 * minus topMargin).
 */
package game;

import java.util.Vector;

import game.main.GameScreen;

public final class BatchMenuAction implements Callback {

    BatchMenuAction(FarmMenuCommand fc) {
        this.command = fc;
    }

    public final void execute() {
        Vector items = new Vector();

        items.addElement(Game.getHarvestButton(command.owner));
        items.addElement(Game.getWaterAllButton(command.owner));
        items.addElement(Game.getCollectAllButton(command.owner));

        GameScreen.intro.show(items, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
    }

    private FarmMenuCommand command;
}
