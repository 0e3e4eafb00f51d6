/*
 * Replaces the open menu with the shop panel's gift-to-friend, sell-item and close entries. Each
 * entry's action keeps this one as its owner so it can reach the shop panel.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

// Gift Menu action
public final class GiftMenuAction implements Action {
    
    final ShopPanel owner;
    
    GiftMenuAction(ShopPanel shopPanel) {
        this.owner = shopPanel;
    }
    
    public final void execute() {
        Vector items;
        (items = new Vector()).addElement(new Button("Tặng bạn bè", new GiftAction(this)));
        items.addElement(new Button("Bán vật phẩm", new SellItemAction(this)));
        items.addElement(new Button("Đóng", new ToggleAction(this)));
        GameCanvas.menu.setItems(items, 1);
    }
}
