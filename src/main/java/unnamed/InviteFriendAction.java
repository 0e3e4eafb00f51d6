/*
 * Invites the friend selected in the shared list dialog to the current room. If that friend is
 * online it sends the game type, room id and kind and the friend's id, then confirms. An offline
 * friend or an empty list only produces a message.
 */
package unnamed;

import main.GameCanvas;

public final class InviteFriendAction implements Action {

   InviteFriendAction(GardenScreen screen) {
   }

   public final void execute() {
      if(ListDialog.getInstance().size() > 0) {
         PlayerInfo player = (PlayerInfo)ListDialog.getInstance().getSelected();
         RecordBase record = player;
         if(player.online) {
            PacketSender.getInstance().sendByteShortShortInt(GardenScreen.gameType, RoomScreen.roomId, RoomScreen.roomKind, record.id);
            GameCanvas.showMessage("Đã gửi lời mời đến " + record.name);
         } else {
            GameCanvas.showMessage("Không thể mời! " + record.name + " hiện không online");
         }
      } else {
         GameCanvas.showMessage("Không có bạn bè");
      }
   }
}
