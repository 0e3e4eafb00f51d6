package game;

public final class HelpUpdateAction
    implements Action
{

    HelpUpdateAction(HelpInfoAction helpinfoaction)
    {
        menu = helpinfoaction;
    }

    public final void perform()
    {
        LoginScreen.exitApp();
    }

    private HelpInfoAction menu;
}
