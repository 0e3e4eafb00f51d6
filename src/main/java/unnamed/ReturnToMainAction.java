/*
 * Finishes the current game, enters the level screen and then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ReturnToMainAction
	implements Action
{
	ReturnToMainAction(PacketDispatcher packetdispatcher)
	{
	}

	public final void execute()
	{
		main.GameCanvas.game.finish();
		main.GameCanvas.level.enter();
		GameCanvas.closeDialog();
	}
}
