/*
 * Closes the dialog, then sends requestLeave only if session value 0 is at least the gold cost.
 * With a cost of 50 and a value of 30, only the error message appears.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class GoldPurchaseAction implements Callback {
    private final int goldCost;

    GoldPurchaseAction(QuestRewardAction owner, int cost) {
        this.goldCost = cost;
    }

    public final void execute() {
        GameScreen.closeDialog();
        if (SkyGardenMidlet.session.values[0] < this.goldCost) {
            GameScreen.showMessage("Không đủ tiền");
            return;
        }
        PacketSender.getInstance().requestLeave();
    }
}
