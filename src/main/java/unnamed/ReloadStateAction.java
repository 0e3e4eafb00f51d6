/*
 * Restores the chat screen's normal soft keys. It clears the menu's changed flag, rebuilds the
 * left and right commands, and puts the panel's select button in the centre. ResetDefaultsAction
 * sets the opposite state.
 */
package unnamed;

import main.GameCanvas;

public final class ReloadStateAction implements Action
{
    private ChatScreen parent;
    
    ReloadStateAction(final ChatScreen chatScreen) {
        this.parent = chatScreen;
    }
    
    @Override
    public final void execute() {
        GameCanvas.menu.changed = false;
        this.parent.leftCommand = ChatScreen.buildLeftCommand(this.parent);
        this.parent.centerCommand = this.parent.panel.selectButton;
        this.parent.rightCommand = ChatScreen.buildRightCommand(this.parent);
    }
}
