/*
 * Callback that clears the detail screen's left and middle items, hides the shared intro overlay
 * and shows the screen's parent again.
 */
package game;

import game.main.GameScreen;

public final class CloseRoomAction
    implements Callback
{

    CloseRoomAction(PrizeDetailScreen battleroom)
    {
        room = battleroom;
    }

    public final void execute()
    {
        PrizeDetailScreen battleroom;
        (battleroom = room).middleItem = null;
        battleroom.leftItem = null;
        GameScreen.intro.hide();
        battleroom.parentScreen.show();
    }

    private PrizeDetailScreen room;
}
