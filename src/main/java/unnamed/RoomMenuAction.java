/*
 * Builds the room menu: the message command always comes first, add-friend and view-info appear
 * only when countSeats exceeds one, and leave comes last.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class RoomMenuAction implements Action
{
	private RoomScreen owner;

	RoomMenuAction(RoomScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		Vector options;
		(options = new Vector()).addElement(BaseScreen.messageCommand);
		if(this.owner.countSeats() > 1)
		{
			options.addElement(this.owner.addFriendButton);
			options.addElement(this.owner.viewInfoButton);
		}

		options.addElement(this.owner.leaveButton);
		GameCanvas.menu.setOptions(options, 0);
	}
}
