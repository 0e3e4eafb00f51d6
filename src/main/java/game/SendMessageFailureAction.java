package game;

import game.main.GameScreen;

public final class SendMessageFailureAction
    implements Action
{

    SendMessageFailureAction(LoginScreen loginscreen)
    {
    }

    public final void perform()
    {
        GameScreen.showMessage("Gửi tin nhắn thất bại");
    }
}
