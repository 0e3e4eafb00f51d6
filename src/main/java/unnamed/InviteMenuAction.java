/*
 * Offers one button for each room seat that is non-null, is not the local player and is not empty
 * (id -1). Choosing a button sends a friend request for that player through FriendRequestAction.
 * The menu is opened even when no seat qualifies.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class InviteMenuAction implements Action
{
	private RoomScreen owner;

	InviteMenuAction(RoomScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		Vector options = new Vector();

		for(int seat = 0; seat < this.owner.seats.length; ++seat)
		{
			if(this.owner.seats[seat] != null && this.owner.seats[seat].playerId != SkyGardenMidlet.dataStore.playerId && this.owner.seats[seat].playerId != -1)
			{
				int playerId = this.owner.seats[seat].playerId;
				String name = this.owner.seats[seat].name;
				options.addElement(new Button(name, new FriendRequestAction(this, playerId, name)));
			}
		}

		GameCanvas.menu.setOptions(options, 0);
	}
}
