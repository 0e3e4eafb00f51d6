/*
 * Switches the screen to ascending sort, puts focus back on the primary field and makes the
 * primary field the lower of the first two.
 */
package unnamed;

public final class SortAscendingAction implements Action
{
    private GameScreen owner;
    
    SortAscendingAction(final GameScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        this.owner.sortAscending = true;
        // Focus returns to the primary field and the centre command follows it, so the soft key
        // matches the focused field.
        this.owner.primaryField.focused = true;
        this.owner.secondaryField.focused = false;
        this.owner.tertiaryField.focused = false;
        this.owner.centerCommand = this.owner.primaryField.command;
        // Swaps positions only when primary is above secondary; with primary.y 40 and secondary.y
        // 80 they become 80 and 40, and a second call swaps nothing.
        if (this.owner.primaryField.y < this.owner.secondaryField.y) {
            final int y = this.owner.secondaryField.y;
            this.owner.secondaryField.y = this.owner.primaryField.y;
            this.owner.primaryField.y = y;
        }
        // Layout is refreshed after the positions change.
        this.owner.updateLayout();
    }
}
