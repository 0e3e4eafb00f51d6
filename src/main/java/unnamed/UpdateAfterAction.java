/*
 * After confirmation, calls RoomScreen.show with the room screen reached through the prompt
 * action.
 */
package unnamed;

public final class UpdateAfterAction implements Action
{
	private UpdatePromptAction owner;

	UpdateAfterAction(UpdatePromptAction owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		RoomScreen.show(this.owner.owner);
	}
}
