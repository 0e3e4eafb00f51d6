/*
 * Passes rewardIndex with 0 and itemId with 1 to the data store's setChoice. It then makes the
 * garden screen's reward button the reward popup's right command, clears the popup's centre
 * command and closes the dialog.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class SelectAndOpenAction implements Action {
	private GardenScreen mmap;
	private final int rewardIndex;
	private final int itemId;

	SelectAndOpenAction(GardenScreen screen, int rewardIndex, int itemId) {
		this.mmap = screen;
		this.rewardIndex = rewardIndex;
		this.itemId = itemId;
	}

	public final void execute() {
		SkyGardenMidlet.dataStore.setChoice(this.rewardIndex, 0);
		SkyGardenMidlet.dataStore.setChoice(this.itemId, 1);
		RewardPopup.getInstance().centerCommand = null;
		RewardPopup.getInstance().rightCommand = GardenScreen.getRewardButton(mmap);
		GameCanvas.closeDialog();
	}
}
