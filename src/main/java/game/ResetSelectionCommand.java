/*
 * Resets the shared Game's tab index to -1 and dismisses the item list popup; the FriendMenuAction
 * argument is not kept.
 */
package game;

public final class ResetSelectionCommand implements Callback {
    ResetSelectionCommand(FriendMenuAction menuFriends) {
    }

    public final void execute() {
        if (Game.getInstance().tabIndex != -1) {
            Game.getInstance().tabIndex = -1;
        }
        ItemListPopup.getInstance().dismiss();
    }
}
