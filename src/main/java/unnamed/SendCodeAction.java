/*
 * Sends its byte code, then the current room id and kind with an empty string, and finally removes
 * the chat tab that was selected.
 */
package unnamed;

public final class SendCodeAction
	implements Action
{
	private final byte code;

	SendCodeAction(PacketDispatcher packetdispatcher, byte byte0)
	{
		code = byte0;
	}

	public final void execute()
	{
		ChatPanel chatpanel = ChatScreen.getInstance().getTab(ChatScreen.getInstance().selected);
		PacketSender.getInstance().sendByteK(code);
		PacketSender.getInstance().sendShortsAndString(RoomScreen.roomId, RoomScreen.roomKind, "");
		ChatScreen.getInstance().removeTab(chatpanel);
	}
}
