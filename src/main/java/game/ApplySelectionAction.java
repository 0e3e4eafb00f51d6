package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class ApplySelectionAction implements Action
{
    private GardenScreen owner;
    private final int firstId;
    private final int secondId;

    ApplySelectionAction(GardenScreen owner, int firstId, int secondId) 
    {
        this.owner = owner;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    public final void run()
    {
        SkyGardenMidlet.session.setSelection(firstId, 0);
        SkyGardenMidlet.session.setSelection(secondId, 1);
        
        RewardPopup.getInstance().middleItem = null;        
        RewardPopup.getInstance().leftItem = GardenScreen.getRewardButton(owner);
        GameScreen.closeDialog();
    }
}
