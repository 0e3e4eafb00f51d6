/*
 * Handles a confirmed shop purchase. It rejects a quantity of zero or less, or a cost (the item's
 * values[1] times quantity) above the session's values[1]. Otherwise it sends the buy request,
 * closes the dialog and resets the shop's quantity picker to 1.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class BuyAction implements Callback {
    private final ItemBase item;
    private final int quantity;

    BuyAction(Game game, int qty, ItemBase line) {
        this.quantity = qty;
        this.item = line;
    }

    public final void execute() {
        if (this.quantity <= 0) {
            GameScreen.showMessage("Số lượng mua phải lớn hơn 0");
            return;
        } else if (SkyGardenMidlet.session.values[1] < this.item.values[1] * this.quantity) {
            GameScreen.showMessage("Không đủ tiền");
            return;
        } else {
            PacketSender.getInstance().sendByteShortsByte((this.item).classId, (this.item).objectId, this.quantity, 1);
            GameScreen.closeDialog();
            ShopScreen.getInstance().quantityMode = false;
            ShopScreen.getInstance().quantity = 1;
            return;
        }
    }
}
