/*
 * Callback that spends two ids from the session, then resets the reward popup's buttons and closes
 * the current dialog.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class ApplySelectionAction implements Callback
{
    private Game owner;
    private final int firstId;
    private final int secondId;

    ApplySelectionAction(Game owner, int firstId, int secondId) 
    {
        this.owner = owner;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    public final void execute()
    {
        // firstId is spent with 0 and secondId with 1, both before the popup is changed.
        SkyGardenMidlet.session.spend(firstId, 0);
        SkyGardenMidlet.session.spend(secondId, 1);
        
        // The middle slot is emptied and the left slot is taken from the owning Game before the
        // dialog closes.
        RewardPopup.getInstance().middleItem = null;        
        RewardPopup.getInstance().leftItem = Game.getRewardButton(owner);
        GameScreen.closeDialog();
    }
}
