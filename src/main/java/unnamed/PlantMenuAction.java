/*
 * Opens a popup menu of the garden screen's card, quick-roll and advance buttons, in that order.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class PlantMenuAction implements Action {

    private GardenScreen owner;

    PlantMenuAction(final GardenScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        final Vector vector;
        (vector = new Vector()).addElement(GardenScreen.getCardButton(this.owner));
        vector.addElement(GardenScreen.getQuickRollButton(this.owner));
        vector.addElement(GardenScreen.getAdvanceButton(this.owner));
        // Same position and final argument as the harvest menu, so both menus open in one place.
        GameCanvas.menu.open(vector, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
    }
}
