package game;

import game.main.GameScreen;

public final class SendMessageSuccessAction
    implements Action
{

    SendMessageSuccessAction(LoginScreen loginscreen)
    {
    }

    public final void perform()
    {
        GameScreen.showMessage("Gửi tin nhắn thành công");
    }
}
