/*
 * Action that shows the portal message and asks the server, through PacketSender, to refresh the
 * list.
 */
package unnamed;

import main.GameCanvas;

public final class UpdateAction implements Action {
    UpdateAction(final MainMenuAction mainMenuAction) {
        super();
    }

    @Override
    public void execute() {
        GameCanvas.showMessage("Cổng Trò Chơi Mẫu \n www.portal.example");
        PacketSender.getInstance().sendRefreshList();
    }
}
