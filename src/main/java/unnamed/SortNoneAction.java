/*
 * Turns both sort flags off, refocuses the primary field and puts the primary field above the
 * secondary one, the same order as descending.
 */
package unnamed;

public final class SortNoneAction implements Action
{
    private GameScreen owner;
    
    SortNoneAction(final GameScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        this.owner.sortDescending = false;
        this.owner.sortAscending = false;
        // Focus and the centre command return to the primary field.
        this.owner.primaryField.focused = true;
        this.owner.secondaryField.focused = false;
        this.owner.tertiaryField.focused = false;
        this.owner.centerCommand = this.owner.primaryField.command;
        // The test is the same as in descending: primary.y 80 and secondary.y 40 become 40 and 80,
        // and a screen already in that order is left as it is.
        if (this.owner.primaryField.y > this.owner.secondaryField.y) {
            final int y = this.owner.secondaryField.y;
            this.owner.secondaryField.y = this.owner.primaryField.y;
            this.owner.primaryField.y = y;
        }
        // Layout is refreshed after the positions change.
        this.owner.updateLayout();
    }
}
