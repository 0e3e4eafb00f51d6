/*
 * Sends a visit request for the player selected in ListDialog and switches the game screen into
 * visiting mode. It records the visited player, sets the centre and right commands to
 * GardenScreen's home and operate buttons, clears the left command and sets isVisiting. With no
 * selection it shows a message.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class TradeRequestCommand implements Action {

    private GardenScreen screen;

    TradeRequestCommand(GardenScreen screenInstance) {
        screen = screenInstance;
    }

    @Override
    public final void execute() {
        PlayerInfo player;
        if ((player = (PlayerInfo) ListDialog.getInstance().getSelected()) != null) {
            // When the selected id is the player's own, execution falls through and nothing
            // happens.
            if (player.id != SkyGardenMidlet.dataStore.id) {
                ListDialog.getInstance().close();
                GameCanvas.showWaiting("Xin chờ");
                // The screen state is switched right after sending, without waiting for a reply.
                PacketSender.getInstance().sendInt(player.id);
                GameCanvas.game.visitedPlayer = player;
                GameCanvas.game.centerCommand = GardenScreen.getHomeButton(screen);
                GameCanvas.game.leftCommand = null;
                GameCanvas.game.rightCommand = GardenScreen.getOperateButton(screen);
                screen.isVisiting = true;
                return;
            }
        } else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
