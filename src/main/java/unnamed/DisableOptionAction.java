/*
 * Finds the selected chat tab before sending, sends index paired with false, then removes that
 * tab.
 */
package unnamed;

public final class DisableOptionAction
	implements Action
{
	private final int index;

	DisableOptionAction(PacketDispatcher packetdispatcher, int i)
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
