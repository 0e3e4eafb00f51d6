/*
 * Opens a four-button menu in GameCanvas.menu whose actions are DeleteFriendCommand,
 * ViewInfoCommand, SearchFriendCommand and ResetFlagAction, each built around this command.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class FriendMenuCommand implements Action {

    FriendMenuCommand(GardenScreen screenInstance) {
    }

    @Override
    public final void execute() {
        Vector items = new Vector();
        items.addElement(new Button("Xóa", new DeleteFriendCommand(this)));
        items.addElement(new Button("Xem thông tin", new ViewInfoCommand(this)));
        items.addElement(new Button("Tìm kiếm", new SearchFriendCommand(this)));
        items.addElement(new Button("Đóng", new ResetFlagAction(this)));
        GameCanvas.menu.setItems(items, 0);
    }
}
