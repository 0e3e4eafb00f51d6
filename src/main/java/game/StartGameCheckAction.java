/*
 * Checks whether a room game can start. It scans the first plotCount seats, so each of those slots
 * must be non-null whenever plots exists.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class StartGameCheckAction implements Callback {
    private RoomScreen room;

    StartGameCheckAction(RoomScreen table) {
        this.room = table;
    }

    public final void execute() {
        boolean notReady = false;
        int count = 0;
        if (this.room.plots != null) {
            for (int i2 = 0; i2 < this.room.plotCount; i2++) {
                // Seats with -1 are empty. The scan stops at the first occupied seat whose player
                // isn't ready and isn't the local player; the local player's own readiness is not
                // checked. Every other occupied seat adds to count.
                if (this.room.plots[i2].objectId != -1) {
                    if (!this.room.plots[i2].ready
                            && this.room.plots[i2].objectId != SkyGardenMidlet.session.objectId) {
                        notReady = true;
                        break;
                    }
                    count++;
                }
            }
        }
        if (notReady) {
            GameScreen.showMessage("Còn người chưa sẵn sàng");
            return;
        }
        // Only a count of exactly 1, the player alone, is refused. Otherwise the start request
        // goes out with the room and player ids.
        if (count == 1) {
            GameScreen.showMessage("Chưa đủ người chơi");
            return;
        }
        GameScreen.showWait("Vui Chơi Mỗi Ngày \n www.funzone.example");
        PacketSender.getInstance().sendStartGame(RoomScreen.roomId,
                RoomScreen.playerId);
    }
}
