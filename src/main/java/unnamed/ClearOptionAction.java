/*
 * Looks up the selected chat tab first, sends index with false, then removes that tab.
 */
package unnamed;

public final class ClearOptionAction
	implements Action
{
	private final int index;

	ClearOptionAction(PacketDispatcher packetdispatcher, int i)
	{
		index = i;
	}

	public final void execute()
	{
		ChatPanel chatpanel = ChatScreen.getInstance().getTab(ChatScreen.getInstance().selected);
		PacketSender.getInstance().sendIntBool(index, false);
		ChatScreen.getInstance().removeTab(chatpanel);
	}
}
