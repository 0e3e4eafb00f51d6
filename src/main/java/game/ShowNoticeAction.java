package game;

import game.main.GameScreen;

public final class ShowNoticeAction
    implements Action
{

    ShowNoticeAction(LoginScreen presentscreen)
    {
    }

    public final void perform()
    {
        GameScreen.showMessage(Images.noticeText);
    }
}
