/*
 * Replaces the open menu with batch, decoration and pet entries. Each entry's action keeps this
 * one as its owner so it can reach the garden screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

// Farm menu action
public final class FarmMenuAction implements Action {
    
    final GardenScreen owner;
    
    FarmMenuAction(GardenScreen gardenScreen) {
        this.owner = gardenScreen;
    }
    
    public final void execute() {
        Vector items;
        (items = new Vector()).addElement(new Button("Hàng Loạt", new BatchAction(this)));
        items.addElement(new Button("Trang trí", new DecorAction(this)));
        items.addElement(new Button("Vật nuôi", new PetFeedAction(this)));
        GameCanvas.menu.setItems(items, 1);
    }
}
