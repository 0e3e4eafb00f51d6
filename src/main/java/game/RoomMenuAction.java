/*
 * Builds the room's menu: the shared message item first, add-friend and view-info only when
 * countPlanted is above 1, then an invite entry and the leave button. The room's existing button
 * items are added by reference.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class RoomMenuAction implements Callback {
    private RoomScreen room;

    RoomMenuAction(RoomScreen screen) {
        this.room = screen;
    }

    public final void execute() {
        final Vector menuItems = new Vector();
        menuItems.addElement(BaseScreen.messageItem);
        if (this.room.countPlanted() > 1) {
            menuItems.addElement(this.room.addFriendButton);
            menuItems.addElement(this.room.viewInfoButton);
        }
        menuItems.addElement(new MenuItem("Mời bạn chơi", new InviteFriendsAction(this.room)));
        menuItems.addElement(this.room.leaveButton);
        GameScreen.intro.show(menuItems, 0);
    }
}
