/*
 * Offers one button for each room seat that is non-null, is not the local player and is not empty
 * (id -1). Each button opens the player info screen for that seat's PlayerInfo through
 * PlayerSelectAction. The menu opens even when it is empty.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class PlayerListMenuAction implements Action
{
	private RoomScreen players;

	PlayerListMenuAction(RoomScreen players)
	{
		this.players = players;
	}

	public final void execute()
	{
		Vector options = new Vector();

		for(int seat = 0; seat < this.players.seats.length; ++seat)
		{
			if(this.players.seats[seat] != null && this.players.seats[seat].playerId != SkyGardenMidlet.dataStore.playerId && this.players.seats[seat].playerId != -1)
			{
				PlayerInfo player = this.players.seats[seat];
				String name = this.players.seats[seat].name;
				options.addElement(new Button(name, new PlayerSelectAction(this, player)));
			}
		}

		GameCanvas.menu.setOptions(options, 0);
	}
}
