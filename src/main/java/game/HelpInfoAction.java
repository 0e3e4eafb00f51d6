/*
 * Callback that shows a confirm dialog pointing to the support site, with HelpUpdateAction as the
 * dialog's callback.
 */
package game;

import game.main.GameScreen;

public final class HelpInfoAction
    implements Callback
{

    HelpInfoAction(LoginScreen loginscreen)
    {
        menu = loginscreen;
    }

    public final void execute()
    {
        GameScreen.showConfirm("Cập nhật các bản hỗ trợ game tại \n www.gameportal.example", new HelpUpdateAction(this));
    }

    private LoginScreen menu;
}
