/*
 * Menu action that shows a fixed portal message, then asks the server through PacketSender to find
 * a table, passing -1.
 */
package unnamed;

import main.GameCanvas;

public final class FindPartnerAction implements Action {
    FindPartnerAction(final MainMenuAction mainMenuAction) {
        super();
    }

    @Override
    public void execute() {
        GameCanvas.showMessage("Cổng Trò Chơi Mẫu \n www.portal.example");
        PacketSender.getInstance().sendFindTable(-1);
    }
}
