/*
 * If any messages exist, opens the chat screen over the current scene and zeroes the pending
 * count; otherwise shows a notice that there are no messages.
 */
package unnamed;

import main.GameCanvas;

public final class ShowMessagesAction
	implements Action
{
	ShowMessagesAction()
	{
	}

	public final void execute()
	{
		if(ChatScreen.getInstance().items.size() > 0)
		{
			ChatScreen.getInstance().open(GameCanvas.currentScene);
			BaseScreen.pendingCount = 0;
		} else
		{
			GameCanvas.showMessage("Không có tin nhắn đến");
		}
	}
}
