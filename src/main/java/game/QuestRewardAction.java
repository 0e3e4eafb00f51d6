/*
 * With no gold and no dina it sends requestLeave at once. Otherwise it shows a menu with an
 * amount-plus-Gold entry when gold is positive and an amount-plus-Dina entry when dina is
 * positive. A closing entry is always added. Gold 200 with dina 0 gives "200 Gold" and the close
 * item.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class QuestRewardAction implements Callback {
    private final int gold;
    private final int dina;

    QuestRewardAction(Game screen, int g, int d) {
        this.gold = g;
        this.dina = d;
    }

    public final void execute() {
        if (this.gold == 0 && this.dina == 0) {
            PacketSender.getInstance().requestLeave();
            return;
        }

        Vector items = new Vector();

        if (this.gold > 0) {
            items.addElement(new MenuItem(new StringBuffer(String.valueOf(this.gold)).append(" ").append("Gold").toString(), new GoldPurchaseAction(this, this.gold)));
        }

        if (this.dina > 0) {
            items.addElement(new MenuItem(new StringBuffer(String.valueOf(this.dina)).append(" ").append("Dina").toString(), new PurchaseItemAction(this, this.dina)));
        }

        items.addElement(new MenuItem("Đóng", new CloseDialogAction(this)));
        GameScreen.showMenu("Nhận nhiệm vụ", items);
    }
}
