/*
 * Builds a four-entry menu whose callbacks are delete, view, search and reset-selection actions,
 * each given this object, and shows it through GameScreen.intro. The order of the entries sets
 * their display order.
 */
package game;

import java.util.Vector;

import game.main.GameScreen;

public final class FriendMenuAction implements Callback {

     FriendMenuAction(Game friendManager) {
    }

    public final void execute() {
        Vector vector = new Vector();
        vector.addElement(new MenuItem("Xóa", new DeleteFriendAction(this)));
        vector.addElement(new MenuItem("Xem thông tin", new ViewFriendAction(this)));
        vector.addElement(new MenuItem("Tìm kiếm", new SearchFriendAction(this)));
        vector.addElement(new MenuItem("Đóng", new ResetSelectionCommand(this)));
        GameScreen.intro.show(vector, 0);
    }
}
