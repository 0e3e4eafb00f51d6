/*
 * Flips the local player's ready flag at a room table and reports it with the room and player ids.
 * It refuses while a game is in progress, or when the player's values[0] is below the room's gold
 * stake.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class ReadyToggleAction implements Callback {
    private RoomScreen room;

    ReadyToggleAction(RoomScreen table) {
        this.room = table;
    }

    public final void execute() {
        if (this.room.busy) {
            GameScreen.showMessage("Ván đang chơi, không thể sẵn sàng");
            return;
        }
        final Level player = SkyGardenMidlet.session;
        if (player.values[0] < this.room.gold) {
            GameScreen.showMessage("Không đủ tiền cược");
            return;
        }
        // The flag is flipped locally before sending, so the request carries the new state.
        this.room.readyFlag = !this.room.readyFlag;
        GameScreen.showWait("Vui Chơi Mỗi Ngày \n www.funzone.example");
        PacketSender.getInstance().sendShortBool(RoomScreen.roomId,
                RoomScreen.playerId, this.room.readyFlag);
    }
}
