/*
 * Shows a confirmation whose accept action, ClearFriendsAction, reaches this object's owner's
 * table through the package-visible owner field.
 */
package unnamed;

import main.GameCanvas;

public final class SupportUpdateAction implements Action
{
	final GameMenuAction owner;

	SupportUpdateAction(GameMenuAction owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		GameCanvas.showConfirm("Cập nhật các bản hỗ trợ game tại \n www.funzone.example", new ClearFriendsAction(this));
	}
}
