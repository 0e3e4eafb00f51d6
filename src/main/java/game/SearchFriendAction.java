/*
 * Closes the item list popup and then shows the shared FriendSearchScreen. The screen is created
 * on first use, and later runs reuse the same instance.
 */
package game;

public final class SearchFriendAction implements Callback {

     SearchFriendAction(FriendMenuAction menuAction) {
    }

    public final void execute() {
        ItemListPopup.getInstance().dismiss();
        // tim kiem ban be
        if (FriendSearchScreen.instance == null) {
            FriendSearchScreen.instance = new FriendSearchScreen();
        }
        FriendSearchScreen.instance.show();
    }
}
