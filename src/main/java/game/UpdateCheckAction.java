/*
 * Leaves the room's table. While a game is in progress it first asks for confirmation, and
 * accepting runs RetryUpdateAction to leave. Otherwise it leaves at once.
 */
package game;

import game.main.GameScreen;

public final class UpdateCheckAction implements Callback {
    final RoomScreen room;

    UpdateCheckAction(RoomScreen room2) {
        this.room = room2;
    }

    public final void execute() {
        if (this.room.busy) {
            GameScreen
                    .showConfirm(
                            "Cập nhật các bản hỗ trợ game tại \n www.funzone.example",
                            new RetryUpdateAction(this));
        } else {
            RoomScreen.leaveTable(this.room);
        }
    }
}
