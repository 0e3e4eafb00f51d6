/*
 * Shows a confirm dialog whose accept action is an AvatarConfirmAction, which later reaches the
 * screen through this object's screen field.
 */
package unnamed;

import main.GameCanvas;

public final class AvatarPromptAction
	implements Action
{
	final FriendInfoScreen screen;

	AvatarPromptAction(FriendInfoScreen friendinfoscreen)
	{
		screen = friendinfoscreen;
	}

	public final void execute()
	{
		GameCanvas.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new AvatarConfirmAction(this));
	}
}
