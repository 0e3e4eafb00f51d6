/*
 * Deletes the friend that is highlighted in the item list popup. It sends its objectId, then
 * removes it from both the popup and the session's friend list. When the popup is empty, only a
 * message shows.
 */
package game;

import game.main.GameScreen;

public final class DeleteFriendAction implements Callback {

    DeleteFriendAction(FriendMenuAction menuAction) {
    }

    public final void execute() {
        if(ItemListPopup.getInstance().getItemCount() > 0) {
            // The cast requires the popup's items to be Level objects; any other type throws
            // ClassCastException.
            Card friend = (Level)ItemListPopup.getInstance().getSelectedItem();
            // delete friend packet
            PacketSender.getInstance().sendDeleteFriend(friend.objectId);
            ItemListPopup.getInstance().removeItem(friend);
            SessionManager.getInstance().friends.removeElement(friend);
            return;
        }
        GameScreen.showMessage("Kh\u00f4ng c\u00f3 b\u1ea1n b\u00e8");
    }
}
