/*
 * Shows a message, then sends room id -1 through PacketSender; the menu passed to the constructor
 * is not kept.
 */
package game;

import game.main.GameScreen;

public final class FindTableAction implements Callback {

    FindTableAction(TableListMenuAction m) {
    }

    public final void execute() {
        GameScreen.showMessage("Sample Portal \n www.sample-portal.example");
        PacketSender.getInstance().sendRoomId(-1);
    }
}
