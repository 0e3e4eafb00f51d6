package game;

public final class OpenScreenAction implements Callback {

    OpenScreenAction(GameMessageHandler gameMessageHandler) {
    }

    public final void execute() {
        GameServer.getInstance().sendShortOpL(RoomScreen.roomId);
    }
}
