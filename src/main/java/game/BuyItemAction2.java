/*
 * Runs the purchase for a chosen quantity. A non-positive amount only shows a message. When the
 * session's first value is below the item's first value times the amount, a message shows and the
 * quantity resets to 1. Otherwise it sends the item's classId, objectId and amount, closes the
 * dialog and resets the shop's quantity state.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class BuyItemAction2 implements Callback {

    private final int amount;
    private final ItemBase item;

     BuyItemAction2(Game game, int amount, ItemBase item) {
        this.amount = amount;
        this.item = item;
    }

    public final void execute() {
        if (this.amount <= 0) {
            GameScreen.showMessage("S\u1ed1 l\u01b0\u1ee3ng mua ph\u1ea3i l\u1edbn h\u01a1n 0");
            return;
        }
        // For example, a price of 30 and an amount of 4 need at least 120. With 100, the message
        // shows and the dialog stays open.
        if (SkyGardenMidlet.session.values[0] < this.item.values[0] * this.amount) {
            GameScreen.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
            ShopScreen.getInstance().quantity = 1;
            return;
        }
        PacketSender.getInstance().sendByteShortsByte(this.item.classId, this.item.objectId, this.amount, 0);
        GameScreen.closeDialog();
        ShopScreen.getInstance().quantityMode = false;
        ShopScreen.getInstance().quantity = 1;
    }
}
