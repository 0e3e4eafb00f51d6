/*
 * Removes the friend selected in ListDialog by sending that player's id to the server and dropping
 * the entry from the dialog and from ItemStore.extraListI; when the list is empty, it shows a
 * message instead.
 */
package unnamed;

import main.GameCanvas;

public final class DeleteFriendCommand implements Action {

    DeleteFriendCommand(FriendMenuCommand tempCommand) {
    }

    @Override
    public final void execute() {
        RecordBase player;
        if (ListDialog.getInstance().size() > 0) {
            player = (PlayerInfo) ListDialog.getInstance().getSelected();
            // The id is read before removal, and the same PlayerInfo object is then removed from
            // both lists.
            PacketSender.getInstance().sendIntJ(player.id);
            ListDialog.getInstance().removeItem(player);
            ItemStore.getInstance().extraListI.removeElement(player);
        } else {
            main.GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
