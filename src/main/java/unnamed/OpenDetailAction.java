/*
 * Action that shows a waiting message, takes the entry at the item list's selected index, and
 * sends that entry's id, narrowed to a byte, to the server.
 */
package unnamed;

import main.GameCanvas;

public final class OpenDetailAction implements Action {
    private ItemListScreen owner;
    OpenDetailAction(final ItemListScreen owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        GameCanvas.showWaiting("Cổng Trò Chơi Mẫu \n www.portal.example");
        final RecordBase entry = (ListEntry) ItemListScreen.getEntries(this.owner).elementAt(this.owner.selectedIndex);
        PacketSender.getInstance().sendSelectEntry((byte) entry.id);
    }
}
