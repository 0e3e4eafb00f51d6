package game;

public final class SetAvatarAction implements Callback {
    private final byte avatarId;

    SetAvatarAction(final MessageHandler messageHandler, final byte avatarId) {
        this.avatarId = avatarId;
    }

    public final void run() {
        final ChatBox tab = ChatScreen.getInstance().getTab(ChatScreen.getInstance().selectedIndex);
        PacketSender.getInstance().sendByteOpK(this.avatarId);
        PacketSender.getInstance().sendShortString(FarmScreen.roomId, FarmScreen.playerId, "");
        ChatScreen.getInstance().removeTab(tab);
    }
}
