/*
 * Shows the wait message, then sends the objectId of the RoomSeat selected in the ListScreen.
 */
package game;

import game.main.GameScreen;

public final class ServerSelectAction implements Callback {
    private ListScreen screen;

    ServerSelectAction(ListScreen server) {
        this.screen = server;
    }

    public final void execute() {
        GameScreen.showWait("Vui Chơi Mỗi Ngày \n www.funzone.example");
        RoomSeat seat = (RoomSeat) ListScreen.getItems(this.screen)
                .elementAt(this.screen.selectedIndex);
        // The cast keeps only the low 8 bits, so an id of 200 is sent as -56.
        PacketSender.getInstance().sendShortOpL((byte) seat.objectId);
    }
}
