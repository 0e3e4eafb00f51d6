/*
 * Resets the tic-tac-toe screen, then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ResetAction2 implements Action
{
	private TicTacToeScreen owner;

	ResetAction2(TicTacToeScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		this.owner.reset();
		GameCanvas.closeDialog();
	}
}
