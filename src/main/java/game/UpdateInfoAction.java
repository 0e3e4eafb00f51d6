package game;

import game.main.GameScreen;

public final class UpdateInfoAction
    implements Action
{

    UpdateInfoAction(MenuBuilderAction plantmenubuilderaction)
    {
        menu = plantmenubuilderaction;
    }

    public final void perform()
    {
        GameScreen.showMessage("Thế Giới Game Mobile \n www.gameportal.example");
        GameServer gameserver = GameServer.getInstance();
        MenuBuilderAction plantmenubuilderaction;
        gameserver.sendShortOpL((plantmenubuilderaction = menu).parent.kind);
    }

    private MenuBuilderAction menu;
}
