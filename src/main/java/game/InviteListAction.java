/*
 * Lists every other occupied seat in a RoomScreen as a menu entry. Choosing an entry sends that
 * player a friend invitation through InviteSentAction.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Vector;

public final class InviteListAction implements Callback {
    private RoomScreen room;

    InviteListAction(RoomScreen table) {
        this.room = table;
    }

    public final void execute() {
        Vector actions = new Vector();
        // Uses the same filter as the player list: not null, not -1 (empty) and not the local
        // player. The id and nickname are copied when the menu is built, so each entry keeps them
        // even if the seat changes later.
        for (int i2 = 0; i2 < this.room.plots.length; i2++) {
            if (this.room.plots[i2] != null
                    && this.room.plots[i2].objectId != SkyGardenMidlet.session.objectId
                    && this.room.plots[i2].objectId != -1) {
                int friendId = this.room.plots[i2].objectId;
                String friendName = this.room.plots[i2].nickname;
                actions.addElement(new MenuItem(friendName,
                        new InviteSentAction(this, friendId, friendName)));
            }
        }
        GameScreen.intro.show(actions, 0);
    }
}
