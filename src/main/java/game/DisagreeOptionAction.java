/*
 * Callback that writes a second fixed label into item index 4 of the profile items that the agree
 * action also sets.
 */
package game;

public final class DisagreeOptionAction implements Callback
{

    public final void execute()
    {
        ProfileScreen.getItems(owner.owner)[4].setText("Kh\u00F4ng \u0110\u1ED3ng \u00FD");
    }

    private ConfirmDialogAction owner;

    DisagreeOptionAction(ConfirmDialogAction confirmdialogaction)
    {
        owner = confirmdialogaction;
    }
}
