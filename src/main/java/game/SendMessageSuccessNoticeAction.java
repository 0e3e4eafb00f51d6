/*
 * Callback that shows a fixed dialog saying a message was sent successfully, without state.
 */
package game;

import game.main.GameScreen;

public final class SendMessageSuccessNoticeAction
    implements Callback
{

    SendMessageSuccessNoticeAction(LoginScreen loginscreen)
    {
    }

    public final void execute()
    {
        GameScreen.showMessage("Gửi tin nhắn thành công");
    }
}
