/*
 * Invites the friend selected in the list popup to the current room when that friend is online,
 * and otherwise shows why it cannot. An empty list gets its own message and the selection is not
 * read.
 */
package game;

import game.main.GameScreen;

public final class InviteAction implements Callback {
    InviteAction(Game game) {
    }

    public final void execute() {
        if (ItemListPopup.getInstance().getItemCount() > 0) {
            Level friend;
            if ((friend = (Level) ItemListPopup.getInstance().getSelectedItem()).online) {
                PacketSender.getInstance().sendByteShortShortInt(Game.gameState, RoomScreen.roomId, RoomScreen.playerId, friend.objectId);
                GameScreen.showMessage("Đã gửi lời mời đến " + friend.name);
                return;
            }
            GameScreen.showMessage("Không thể mời! " + friend.name + " hiện không online");
            return;
        }
        GameScreen.showMessage("Không có bạn bè");
    }
}
