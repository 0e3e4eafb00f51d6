/*
 * Sends a byte value of 1 and shows waiting text; the screen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class StartAction implements Action
{
	StartAction(GardenScreen screen)
	{
	}

	public final void execute()
	{
		PacketSender.getInstance().sendByteK(1);
		GameCanvas.showWaiting("Sân Chơi Vui \n www.funzone.example");
	}
}
