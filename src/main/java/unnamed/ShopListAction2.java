package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ShopListAction2 implements Action
{
    /**
     * Package-visible because each BuyItemAction2 reads game.selection through this action.
     */
    final GardenScreen game;
    
    ShopListAction2(final GardenScreen game) {
        this.game = game;
    }
    
    @Override
    public final void execute() {
        final Vector items = new Vector();
        // The size is read once before the loop, so the loop assumes the store does not change
        // while entries are built.
        for (int size = ItemStore.getInstance().items.size(), i = 0; i < size; ++i) {
            final Item item = (Item)ItemStore.getInstance().items.elementAt(i);
            // Labels show the name and count, for example "Seed(3)" for displayName "Seed" and
            // count 3.
            items.addElement(new PanelMenuItem(this, item.displayName + "(" + item.count + ")", new BuyItemAction2(this, item), item));
        }
        if (items.size() > 0) {
            // The popup is placed at the horizontal centre, 65 pixels above the bottom margin.
            GameCanvas.popupMenu.show(items, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
            return;
        }
        // Reached only when the store holds no items; confirming runs ResetPanelAction.
        GameCanvas.showConfirm("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new ResetPanelAction(this));
    }
}
