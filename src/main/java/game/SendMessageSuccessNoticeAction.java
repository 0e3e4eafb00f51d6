package game;

import game.main.GameScreen;

public final class SendMessageSuccessNoticeAction
    implements Action
{

    SendMessageSuccessNoticeAction(LoginScreen loginscreen)
    {
    }

    public final void perform()
    {
        GameScreen.showMessage("Gửi tin nhắn thành công");
    }
}
