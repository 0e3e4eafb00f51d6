package game;

import game.main.GameScreen;

public final class ServerSelectAction implements Callback {
    private ListScreen screen;

    ServerSelectAction(ListScreen server) {
        this.screen = server;
    }

    public final void perform() {
        GameScreen.showWait("Vui Chơi Mỗi Ngày \n www.funzone.example");
        RoomSeat seat = (RoomSeat) ListScreen.getItems(this.screen)
                .elementAt(this.screen.index);
        GameServer.getInstance().sendSelectServer((byte) seat.objectId);
    }
}
