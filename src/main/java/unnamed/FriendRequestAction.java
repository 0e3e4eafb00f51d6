/*
 * Sends the stored player id through PacketSender and shows a message naming that player. The menu
 * argument is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class FriendRequestAction implements Action
{
	private final int friendId;
	private final String friendName;

	FriendRequestAction(InviteMenuAction menu, int friendId, String friendName)
	{
		this.friendId = friendId;
		this.friendName = friendName;
	}

	public final void execute()
	{
		PacketSender.getInstance().sendIntI(this.friendId);
		GameCanvas.showMessage("Đã gửi lời mời kết bạn đến " + this.friendName);
	}
}
