/*
 * Shows a fixed information message, then calls sendShortL with the board list screen's mode,
 * reached through the owning menu action.
 */
package unnamed;

import main.GameCanvas;

public final class ShowUpdateAction implements Action
{
    private ShowMainMenuAction owner;
    
    ShowUpdateAction(final ShowMainMenuAction showMainMenuAction2) {
        this.owner = showMainMenuAction2;
    }
    
    @Override
    public final void execute() {
        GameCanvas.showMessage("Thế Giới Game Mobile \n www.portal.example");
        PacketSender.getInstance().sendShortL(this.owner.parent.mode);
    }
}
