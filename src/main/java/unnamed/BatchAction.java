/*
 * Opens a popup menu of the garden's harvest, water and fertilizer buttons, reaching the garden
 * screen through the farm menu action that created it.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

// Batch menu action
public final class BatchAction implements Action {
    
    private FarmMenuAction owner;
    
    BatchAction(FarmMenuAction farmMenuAction) {
        this.owner = farmMenuAction;
    }
    
    public final void execute() {
        Vector items;
        (items = new Vector()).addElement(GardenScreen.getHarvestButton(owner.owner));
        items.addElement(GardenScreen.getWaterButton(owner.owner));
        items.addElement(GardenScreen.getFertilizerButton(owner.owner));
        // The menu is centered horizontally, and its y position is 65 pixels above the bottom
        // margin.
        GameCanvas.menu.show(items, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
    }
}
