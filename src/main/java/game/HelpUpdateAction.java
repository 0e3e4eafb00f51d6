/*
 * Callback that exits the application through LoginScreen.exitApp.
 */
package game;

public final class HelpUpdateAction
    implements Callback
{

    HelpUpdateAction(HelpInfoAction helpinfoaction)
    {
        menu = helpinfoaction;
    }

    public final void execute()
    {
        LoginScreen.exitApp();
    }

    private HelpInfoAction menu;
}
