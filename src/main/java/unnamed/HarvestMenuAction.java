/*
 * Builds a three-entry popup menu for the garden screen: its info button, its diary button, then
 * the shared message command.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class HarvestMenuAction implements Action {

    private GardenScreen owner;

    HarvestMenuAction(final GardenScreen gardenScreen) {
        this.owner = gardenScreen;
    }

    public final void execute() {
        final Vector<Button> vector;
        (vector = new Vector()).addElement(GardenScreen.getInfoButton(this.owner));
        vector.addElement(GardenScreen.getDiaryButton(this.owner));
        vector.addElement(BaseScreen.messageCommand);
        // The menu is centred horizontally and placed 65 above the screen's bottom margin.
        GameCanvas.menu.open(vector, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
    }
}
