/*
 * Action that closes the chat screen reached through its option-menu action; that menu installs it
 * as its close entry.
 */
package unnamed;

public final class CloseMenuAction implements Action
{
    private OptionMenuAction parent;
    
    CloseMenuAction(final OptionMenuAction optionMenuAction2) {
        this.parent = optionMenuAction2;
    }
    
    @Override
    public final void execute() {
        this.parent.parent.close();
    }
}
