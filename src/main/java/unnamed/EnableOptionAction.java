/*
 * Finds the selected chat tab before sending, sends index paired with true, then removes that tab.
 */
package unnamed;

public final class EnableOptionAction
	implements Action
{
	private final int index;

	EnableOptionAction(PacketDispatcher packetdispatcher, int i)
	{
		index = i;
	}

	public final void execute()
	{
		ChatPanel chatpanel = ChatScreen.getInstance().getTab(ChatScreen.getInstance().selected);
		PacketSender.getInstance().sendIntBool(index, true);
		ChatScreen.getInstance().removeTab(chatpanel);
	}
}
