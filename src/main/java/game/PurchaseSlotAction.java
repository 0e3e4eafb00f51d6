/*
 * Callback for a confirmed paid help: after closing the dialog, it checks the session value at
 * index 1 against amount.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class PurchaseSlotAction implements Callback {
    private final int amount;

    PurchaseSlotAction(HelpPurchasePromptAction prompt, int amount) 
    {
        this.amount = amount;
    }

    public final void execute() 
    {
        GameScreen.closeDialog();
        if(SkyGardenMidlet.session.values[1] < amount) 
        {
            GameScreen.showMessage("Không đủ tiền");
        } 
        else 
        {
            // When the value is high enough, it sends an accept request, deducts amount at index 1
            // locally and closes the reward popup; when it is too low, nothing is sent.
            PacketSender.getInstance().requestAccept();
            SkyGardenMidlet.session.spend(amount, 1);
            RewardPopup.getInstance().close();
        }
    }
}
