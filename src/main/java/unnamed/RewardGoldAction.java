/*
 * Gold payment for a quest. It closes the menu first, then refuses if gold[0] is below the amount.
 * Equal gold passes and accepts the quest.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class RewardGoldAction implements Action {
   private final int     amount;

   RewardGoldAction(final RewardChoiceAction owner, final int amount) {
      this.amount = amount;
   }

   public final void execute() {
      GameCanvas.closeDialog();
      if (SkyGardenMidlet.dataStore.gold[0] < this.amount) {
         GameCanvas.showMessage("Không đủ tiền");
         return;
      }
      PacketSender.getInstance().sendAcceptQuest();
   }
}
