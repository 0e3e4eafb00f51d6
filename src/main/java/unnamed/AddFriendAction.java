/*
 * Handles the add-friend choice for the player selected in the shared ListDialog. The player's own
 * id is refused. Otherwise a friend request goes out by id unless ItemStore's friend list already
 * contains that player, which contains() judges by the entry's equals.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class AddFriendAction implements Action {

   AddFriendAction(GardenScreen gardenscreen) {
   }

   public final void execute() {
      PlayerInfo playerinfo = (Player)ListDialog.getInstance().getSelected();
      if(playerinfo.id == SkyGardenMidlet.dataStore.id) {
         GameCanvas.showMessage("Không thể thêm bạn");
      } else if(ItemStore.getInstance().friendList == null || !ItemStore.getInstance().friendList.contains(playerinfo)) {
         PacketSender.getInstance().sendFriendRequest(playerinfo.id);
         GameCanvas.showMessage(new StringBuffer().append("Đã gửi lời mời kết bạn đến ").append(playerinfo.name).toString());
      } else {
         GameCanvas.showMessage("Bạn đã có người này trong danh sách .");
      }
   }
}
