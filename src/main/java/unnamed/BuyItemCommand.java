/*
 * Validates and sends a purchase of one ShopEntry. A count of zero or less is rejected first. The
 * player's first coin balance is then compared with the entry's first price times the count, and
 * only an affordable order sends the request packet and closes the dialog.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class BuyItemCommand implements Action {

    private final int count;
    private final ShopEntry item;

    BuyItemCommand(GardenScreen screenInstance, int count, ShopEntry item) {
        this.count = count;
        this.item = item;
    }

    @Override
    public final void execute() {
        if (count <= 0) {
            GameCanvas.showMessage("Số lượng mua phải lớn hơn 0");
            return;
        }
        // Example: a price of 50 with a count of 3 costs 150, so a balance of 120 fails here and
        // the panel quantity resets to 1.
        if (SkyGardenMidlet.dataStore.coins[0] < item.prices[0] * count) {
            GameCanvas.showMessage("Không đủ tiền");
            ShopPanel.getInstance().quantity = 1;
            return;
        }
        PacketSender.getInstance().sendByteShortsByte(item.itemType, item.id, count, 0);
        GameCanvas.closeDialog();
        // After sending, the shop panel is unlocked and the quantity resets so that the next
        // purchase starts from 1.
        ShopPanel.getInstance().locked = false;
        ShopPanel.getInstance().quantity = 1;
    }
}
