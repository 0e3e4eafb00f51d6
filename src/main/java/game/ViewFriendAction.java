/*
 * Dismisses the item list popup, then reads its selection and shows that Level in the InfoScreen.
 * Nothing happens when no item is selected.
 */
package game;

public final class ViewFriendAction implements Callback {

    ViewFriendAction(FriendMenuAction menuAction) {
    }

    public final void execute() {
        ItemListPopup.getInstance().dismiss();
        Level player;
        if ((player = (Level)ItemListPopup.getInstance().getSelectedItem()) != null) {
            InfoScreen.getInstance().showPlayer(player);
        }
    }
}
