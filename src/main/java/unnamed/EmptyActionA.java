/*
 * An action whose execute does nothing; the screen argument is not kept.
 */
package unnamed;

public final class EmptyActionA implements Action
{
	EmptyActionA(TicTacToeScreen screen)
	{
	}

	public final void execute()
	{
	}
}
