/*
 * Callback that shows a fixed dialog saying a message was sent successfully.
 */
package game;

import game.main.GameScreen;

public final class SendMessageSuccessAction
    implements Callback
{

    SendMessageSuccessAction(LoginScreen loginscreen)
    {
    }

    public final void execute()
    {
        GameScreen.showMessage("Gửi tin nhắn thành công");
    }
}
