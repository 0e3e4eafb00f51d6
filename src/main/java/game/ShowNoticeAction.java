/*
 * Callback that shows the text in Images.aboutText in a message dialog.
 */
package game;

import game.main.GameScreen;

public final class ShowNoticeAction
    implements Callback
{

    ShowNoticeAction(LoginScreen presentscreen)
    {
    }

    public final void execute()
    {
        GameScreen.showMessage(Images.aboutText);
    }
}
