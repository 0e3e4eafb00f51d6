/*
 * Callback that sends the current RoomScreen room id through PacketSender.
 */
package game;

public final class OpenScreenAction implements Callback {

    OpenScreenAction(GameMessageHandler gameMessageHandler) {
    }

    public final void execute() {
        PacketSender.getInstance().sendShortOpL(RoomScreen.roomId);
    }
}
