/*
 * Callback that writes a fixed label into item index 4 of the profile items reached through its
 * confirm action's owner.
 */
package game;

public final class AgreeOptionAction implements Callback
{

    public final void execute()
    {
        ProfileScreen.getItems(owner.owner)[4].setText("\u0110\u1ED3ng \u00FD");
    }

    private ConfirmDialogAction owner;

    AgreeOptionAction(ConfirmDialogAction confirmdialogaction)
    {
        owner = confirmdialogaction;
    }
}
