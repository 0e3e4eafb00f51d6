/*
 * Builds a menu of the other players seated in a RoomScreen and shows it through the intro menu.
 * Picking an entry opens that player's info via InviteFriendAction.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Vector;

public final class FriendListAction implements Callback {
    private RoomScreen table;

    FriendListAction(RoomScreen screen) {
        this.table = screen;
    }

    public final void execute() {
        Vector friends = new Vector();
        // Skips null slots, seats holding -1 (empty) and the local player, who is matched by the
        // session's objectId.
        for (int i2 = 0; i2 < this.table.plots.length; i2++) {
            if (this.table.plots[i2] != null
                    && this.table.plots[i2].objectId != SkyGardenMidlet.session.objectId
                    && this.table.plots[i2].objectId != -1) {
                final Level player = this.table.plots[i2];
                final String name = this.table.plots[i2].nickname;
                friends.addElement(new MenuItem(name, new InviteFriendAction(
                        this, player)));
            }
        }
        GameScreen.intro.show(friends, 0);
    }
}
