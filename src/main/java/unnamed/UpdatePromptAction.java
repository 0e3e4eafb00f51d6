/*
 * When the room is suspended, asks for confirmation first and runs RoomScreen.show only through
 * UpdateAfterAction; otherwise it shows the room at once.
 */
package unnamed;

import main.GameCanvas;

public final class UpdatePromptAction implements Action
{
	final RoomScreen owner;

	UpdatePromptAction(RoomScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		if(this.owner.suspended)
		{
			GameCanvas.showConfirm("Cập nhật các bản hỗ trợ game tại \n www.funzone.example", new UpdateAfterAction(this));
		}
		else
		{
			RoomScreen.show(this.owner);
		}

	}
}
