/*
 * An action whose execute does nothing; the screen argument is not kept.
 */
package unnamed;

public final class EmptyActionB implements Action
{
	EmptyActionB(TicTacToeScreen screen)
	{
	}

	public final void execute()
	{
	}
}
