/*
 * Callback that shows a fixed info message, then sends the board list screen's kind through
 * PacketSender.sendShortOpL. It reaches that screen through its MenuBuilderAction; the kind was
 * stored when a board list arrived.
 */
package game;

import game.main.GameScreen;

public final class UpdateInfoAction
    implements Callback
{

    UpdateInfoAction(MenuBuilderAction plantmenubuilderaction)
    {
        menu = plantmenubuilderaction;
    }

    public final void execute()
    {
        GameScreen.showMessage("Thế Giới Game Mobile \n www.gameportal.example");
        PacketSender gameserver = PacketSender.getInstance();
        MenuBuilderAction plantmenubuilderaction;
        gameserver.sendShortOpL((plantmenubuilderaction = menu).parent.kind);
    }

    private MenuBuilderAction menu;
}
