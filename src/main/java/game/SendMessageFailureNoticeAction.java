package game;

import game.main.GameScreen;

public final class SendMessageFailureNoticeAction
    implements Action
{

    SendMessageFailureNoticeAction(LoginScreen loginscreen)
    {
    }

    public final void perform()
    {
        GameScreen.showMessage("Gửi tin nhắn thất bại");
    }
}
