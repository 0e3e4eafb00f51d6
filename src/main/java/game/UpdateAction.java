/*
 * Shows a message, then asks PacketSender for the room list; the constructor argument is ignored.
 */
package game;

import game.main.GameScreen;

public final class UpdateAction implements Callback {

    UpdateAction(TableListMenuAction m) {
    }

    public final void execute() {
        GameScreen.showMessage("Sample Portal \n www.sample-portal.example");
        PacketSender.getInstance().requestRoomList();
    }
}
