/*
 * Callback that shows a fixed dialog saying a message could not be sent.
 */
package game;

import game.main.GameScreen;

public final class SendMessageFailureAction
    implements Callback
{

    SendMessageFailureAction(LoginScreen loginscreen)
    {
    }

    public final void execute()
    {
        GameScreen.showMessage("Gửi tin nhắn thất bại");
    }
}
