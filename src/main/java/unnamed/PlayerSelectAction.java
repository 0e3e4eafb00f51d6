/*
 * Opens the shared PlayerInfoScreen for the PlayerInfo captured when the menu was built. The menu
 * argument is not kept.
 */
package unnamed;

public final class PlayerSelectAction implements Action
{
	private final PlayerInfo player;

	PlayerSelectAction(PlayerListMenuAction menu, PlayerInfo player)
	{
		this.player = player;
	}

	public final void execute()
	{
		PlayerInfoScreen.getInstance().open(this.player);
	}
}
