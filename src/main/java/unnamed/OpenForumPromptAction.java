/*
 * Shows a confirm dialog about going to the forum; accepting runs OpenForumAction with this action
 * as its owner.
 */
package unnamed;

import main.GameCanvas;

public final class OpenForumPromptAction implements Action
{
    /**
     * Kept package-visible so OpenForumAction can reach the owner chain and save state before
     * exiting.
     */
    final GameMenuAction owner;
    
    OpenForumPromptAction(final GameMenuAction owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        GameCanvas.showConfirm("B\u1ea1n c\u00f3 mu\u1ed1n chuy\u1ec3n \u0111\u1ebfn di\u1ec5n \u0111\u00e0n kh\u00f4ng?", new OpenForumAction(this));
    }
}
