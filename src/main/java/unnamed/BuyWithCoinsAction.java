/*
 * Closes the current dialog. It sends a reward purchase only when balance slot 1 covers the stored
 * price, and otherwise shows a message.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class BuyWithCoinsAction implements Action {
	private final int price;

	BuyWithCoinsAction(RewardChoiceAction parent, int price) {
		this.price = price;
	}

	public final void execute() {
		GameCanvas.closeDialog();

		// Check if there is not enough money
		if (SkyGardenMidlet.dataStore.balances[1] < this.price) {
			GameCanvas.showMessage("Không đủ tiền");
			return;
		}

		PacketSender.getInstance().sendRewardPurchase();
	}
}
