/*
 * Invites the player selected in the shared item list popup to become a friend. It refuses the
 * session's own object id and reports a player who is already listed. Otherwise it sends that
 * player's id and shows a message naming them.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class AddFriendAction implements Callback {

    AddFriendAction(Game that) {
    }

    public final void execute() {
        Level friend = (Level) ItemListPopup.getInstance().getSelectedItem();
        if (friend.objectId == SkyGardenMidlet.session.objectId) {
            GameScreen.showMessage("Không thể thêm bạn");
            return;
        }

        // A null friend list counts as empty, so the invitation is sent. The membership test uses
        // the list's contains on the selected Level.
        if (SessionManager.getInstance().friends != null &&
            SessionManager.getInstance().friends.contains(friend)) {
            GameScreen.showMessage("Bạn đã có người này trong danh sách .");
        } else {
            PacketSender.getInstance().sendIntOpI(friend.objectId);
            GameScreen.showMessage("Đã gửi lời mời kết bạn đến " + friend.name);
        }
    }

}
