/*
 * Runs once the avatar prompt is accepted: marks the friend-info screen loaded, leaves it, closes
 * the dialog and opens the garden screen's shop picker with argument 6.
 */
package unnamed;

import main.GameCanvas;

public final class AvatarConfirmAction
	implements Action
{
	private AvatarPromptAction owner;

	AvatarConfirmAction(AvatarPromptAction avatarPromptAction)
	{
		owner = avatarPromptAction;
	}

	public final void execute()
	{
		owner.screen.loaded = true;
		owner.screen.leave();
		GameCanvas.closeDialog();
		GardenScreen.getInstance().openShopPicker(6);
	}
}
