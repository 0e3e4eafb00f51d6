package game;

import game.main.GameScreen;

public final class CloseRoomAction
    implements Action
{

    CloseRoomAction(BattleRoom battleroom)
    {
        room = battleroom;
    }

    public final void perform()
    {
        BattleRoom battleroom;
        (battleroom = room).selection = null;
        battleroom.details = null;
        GameScreen.menu.hide();
        battleroom.owner.reload();
    }

    private BattleRoom room;
}
