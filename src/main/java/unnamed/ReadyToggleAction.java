/*
 * Toggles the local player's ready state in a room. It refuses while the room is suspended, and
 * also when coins[0] is below the room's score. Otherwise it flips allReady and sends the room id,
 * the room kind and the new value. allReady is flipped before the send, so it holds the requested
 * state.
 */
package unnamed;

import main.SkyGardenMidlet;

import main.GameCanvas;

public final class ReadyToggleAction implements Action
{
	private RoomScreen owner;

	ReadyToggleAction(RoomScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if(this.owner.suspended)
		{
			GameCanvas.showMessage("Ván đang chơi, không thể sẵn sàng");
		}
		else
		{
			PlayerInfo player;
			if((player = SkyGardenMidlet.dataStore).coins[0] < this.owner.score)
			{
				GameCanvas.showMessage("Không đủ tiền cược");
			}
			else
			{
				this.owner.allReady = !this.owner.allReady;
				GameCanvas.showWaiting("Sân Chơi Vui \n www.funzone.example");
				PacketSender.getInstance().sendShortsAndBool(RoomScreen.roomId, RoomScreen.roomKind, this.owner.allReady);
			}
		}

	}
}
