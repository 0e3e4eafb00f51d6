/*
 * Ends a visit to another garden. It clears visitedPlayer, restores the garden's select and menu
 * buttons and clears isVisiting. It then shows waiting text and sends the local player's id to the
 * server.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class LeaveRoomAction implements Action
{
	private GardenScreen owner;

	LeaveRoomAction(GardenScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		GameCanvas.game.visitedPlayer = null;
		GameCanvas.game.selectButton = GardenScreen.getSelectButton(this.owner);
		GameCanvas.game.menuButton = GardenScreen.getMenuButton(this.owner);
		this.owner.isVisiting = false;
		GameCanvas.showWaiting("Sân Chơi Vui \n www.funzone.example");
		PacketSender.getInstance().sendInt(SkyGardenMidlet.dataStore.playerId);
	}
}
