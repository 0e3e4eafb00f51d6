/*
 * Checks the first seatCount seats before asking the server to start the game. Any occupied seat
 * (id not -1) whose player is not ready, other than the local player, blocks the start. Exactly
 * one seated player also blocks it. Otherwise the room id and kind are sent.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class StartGameAction implements Action
{
	private RoomScreen owner;

	StartGameAction(RoomScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		int notReady = 0;
		int seated = 0;
		if(this.owner.seats != null)
		{
			for(int seat = 0; seat < this.owner.seatCount; ++seat)
			{
				// Every seat below seatCount must be non-null here.
				if(this.owner.seats[seat].playerId != -1)
				{
					if(!this.owner.seats[seat].ready && this.owner.seats[seat].playerId != SkyGardenMidlet.dataStore.playerId)
					{
						notReady = 1;
						break;
					}

					// The local player is counted even when not ready. Counting stops at the first
					// blocking seat.
					++seated;
				}
			}
		}

		if(notReady != 0)
		{
			GameCanvas.showMessage("Còn người chưa sẵn sàng");
		}
		else if(seated == 1)
		{
			GameCanvas.showMessage("Chưa đủ người chơi");
		}
		else
		{
			GameCanvas.showWaiting("Sân Chơi Vui \n www.funzone.example");
			PacketSender.getInstance().sendShortPairK(RoomScreen.roomId, RoomScreen.roomKind);
		}
	}
}
