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
        (battleroom = room).selection = null;
        battleroom.details = null;
        GameScreen.menu.hide();
        battleroom.owner.reload();
    }

    private PrizeDetailScreen room;
}
