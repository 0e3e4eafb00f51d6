/*
 * Puts the garden screen into decoration mode with board 1 active, no left command, and the
 * decoration select and function buttons.
 */
package unnamed;

// Decor action
public final class DecorAction implements Action {
    
    private FarmMenuAction owner;
    
    DecorAction(FarmMenuAction farmMenuAction) {
        this.owner = farmMenuAction;
    }
    
    public final void execute() {
        // The switch happens only when the garden has more than one row. Otherwise nothing
        // changes.
        if (owner.owner.rowCount > 1) {
            owner.owner.activeBoard = 1;
            owner.owner.leftCommand = null;
            owner.owner.centerCommand = GardenScreen.getDecorSelectButton(owner.owner);
            owner.owner.rightCommand = GardenScreen.getDecorFunctionButton(owner.owner);
        }
    }
}
