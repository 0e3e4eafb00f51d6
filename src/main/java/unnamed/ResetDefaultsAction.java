/*
 * Switches the chat screen into its alternate soft-key state. It marks the menu changed, installs
 * the reset left command and the built centre command, and leaves no right command.
 * ReloadStateAction and SelectItemAction undo this.
 */
package unnamed;

import main.GameCanvas;

public final class ResetDefaultsAction implements Action
{
    private OptionMenuAction parent;
    
    ResetDefaultsAction(final OptionMenuAction optionMenuAction2) {
        this.parent = optionMenuAction2;
    }
    
    @Override
    public final void execute() {
        GameCanvas.menu.changed = true;
        this.parent.parent.leftCommand = ChatScreen.resetLeftCommand(this.parent.parent);
        this.parent.parent.centerCommand = ChatScreen.buildCenterCommand(this.parent.parent);
        this.parent.parent.rightCommand = null;
    }
}
