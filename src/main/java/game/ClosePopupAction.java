/*
 * Callback that dismisses the item list popup it was built with.
 */
package game;

public final class ClosePopupAction implements Callback
{

    public final void execute()
    {
        screen.dismiss();
    }

    private ItemListPopup screen;

    ClosePopupAction(ItemListPopup listdialog)
    {
        screen = listdialog;
    }
}
