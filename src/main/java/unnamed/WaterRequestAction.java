/*
 * Starts the water-all flow and asks for confirmation only when some plot is ready.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class WaterRequestAction implements Action {

    private GardenScreen owner;

    WaterRequestAction(final GardenScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        final Vector collectReadyIds;
        // Only the size of the ready-id list is used; an empty list shows a notice and skips the 1
        // dina confirmation.
        if ((collectReadyIds = GardenScreen.collectReadyIds(this.owner.plotSlots)).size() < 1) {
            GameCanvas.showMessage("Chưa có hoa cần tưới nước");
            return;
        }
        GameCanvas.showConfirm("Chức năng tưới nước toàn bộ sẽ tốn 1 dina,bạn có đồng ý không?", new WaterConfirmAction(this));
    }
}
