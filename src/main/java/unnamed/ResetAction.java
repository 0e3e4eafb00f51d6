/*
 * Returns the garden screen to board 0 with the select, menu and function commands, and turns move
 * mode off.
 */
package unnamed;

// Reset action
public final class ResetAction implements Action {
    
    private GardenScreen owner;
    
    ResetAction(GardenScreen gardenScreen) {
        this.owner = gardenScreen;
    }
    
    public final void execute() {
        owner.activeBoard = 0;
        owner.centerCommand = GardenScreen.getSelectButton(owner);
        owner.leftCommand = GardenScreen.getMenuButton(owner);
        GardenScreen.setMoveMode(owner, false);
        owner.rightCommand = GardenScreen.getFunctionButton(owner);
    }
}
