/*
 * Asks the player to confirm paying the given dina amount for mission help; confirming runs a
 * ConfirmPurchaseAction carrying the same amount.
 */
package unnamed;

import main.GameCanvas;

public final class HelpMissionAction implements Action {
	private final int dina;

	HelpMissionAction(GardenScreen screen, int dina) {
		this.dina = dina;
	}

	public final void execute() {
		GameCanvas.showConfirmDialog("Hệ thống sẽ giúp bạn hoàn thành nhiệm vụ với " + this.dina + " dina",
								new ConfirmPurchaseAction(this, this.dina));
	}
}
