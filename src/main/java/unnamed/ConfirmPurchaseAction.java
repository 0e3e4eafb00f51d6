/*
 * Confirm step for mission help. It closes the dialog and rejects the request with a message when
 * balance slot 1 is below the cost. Otherwise it sends the mission-help packet and exits the
 * reward popup.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class ConfirmPurchaseAction implements Action {
	private final int cost;

	ConfirmPurchaseAction(HelpMissionAction parent, int cost) {
		this.cost = cost;
	}

	public final void execute() {
		GameCanvas.closeDialog();

		// Check if dina is not enough
		if (SkyGardenMidlet.dataStore.balances[1] < this.cost) {
			GameCanvas.showMessage("Không đủ tiền");
			return;
		}

		PacketSender.getInstance().sendMissionHelp();
		RewardPopup.getInstance().exit();
	}
}
