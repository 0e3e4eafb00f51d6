/*
 * Callback that captures the selected chat tab and sends the avatar id. It then sends the current
 * room and player ids with an empty string and removes that tab.
 */
package game;

public final class SetAvatarAction implements Callback {
    private final byte avatarId;

    SetAvatarAction(final MessageHandler messageHandler, final byte avatarId) {
        this.avatarId = avatarId;
    }

    public final void execute() {
        final ChatBox tab = ChatScreen.getInstance().getTab(ChatScreen.getInstance().selectedIndex);
        PacketSender.getInstance().sendByteOpK(this.avatarId);
        PacketSender.getInstance().sendShortString(RoomScreen.roomId, RoomScreen.playerId, "");
        ChatScreen.getInstance().removeTab(tab);
    }
}
