package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class PurchaseSlotAction implements Action {
    private final int amount;

    PurchaseSlotAction(HelpPurchasePromptAction prompt, int amount) 
    {
        this.amount = amount;
    }

    public final void run() 
    {
        GameScreen.closeDialog();
        if(SkyGardenMidlet.session.money[1] < amount) 
        {
            GameScreen.showMessage("Không đủ tiền");
        } 
        else 
        {
            GameServer.getInstance().requestAccept();
            RewardPopup.getInstance().close();
        }
    }
}
