/*
 * Callback that sends the item under the owner screen's cursor to the shop's sell screen. A cursor
 * outside the current tab only shows a message. Otherwise the screen closes and the tab index maps
 * to a shop category code: tabs 0/1, 2/3 and 4/5 swap pairwise, and tab 6 maps to 7.
 */
package game;

import game.main.GameScreen;

public final class SellAction implements Callback {
    private MainMenuAction owner;

    SellAction(MainMenuAction menu) {
        this.owner = menu;
    }

    public final void execute() {
        if (owner.screen.cursor >= 0 && owner.screen.cursor < owner.screen.tabs[owner.screen.selectedTab].size()) {
            owner.screen.onExit();
            Card card = (Item) owner.screen.tabs[owner.screen.selectedTab].elementAt(owner.screen.cursor);
            // A tab index above 6 leaves itemId at whatever value the shop singleton already held.
            switch (owner.screen.selectedTab) {
                case 0:
                    ItemShopScreen.getInstance().itemId = 1;
                    break;
                case 1:
                    ItemShopScreen.getInstance().itemId = 0;
                    break;
                case 2:
                    ItemShopScreen.getInstance().itemId = 3;
                    break;
                case 3:
                    ItemShopScreen.getInstance().itemId = 2;
                    break;
                case 4:
                    ItemShopScreen.getInstance().itemId = 5;
                    break;
                case 5:
                    ItemShopScreen.getInstance().itemId = 4;
                    break;
                case 6:
                    ItemShopScreen.getInstance().itemId = 7;
                    break;
            }
            // Codes 2, 4 and 5 come from tabs 3, 5 and 4. The screen has already closed by now, so
            // a refused item leaves only the message.
            if (ItemShopScreen.getInstance().itemId == 2 || ItemShopScreen.getInstance().itemId == 5 || ItemShopScreen.getInstance().itemId == 4) {
                GameScreen.showMessage("Vật phẩm này không thể bán");
                return;
            }
            // The item's name and object id are passed to the shop before it is shown.
            ItemShopScreen.getInstance().itemName = card.name;
            ItemShopScreen.getInstance().category = card.objectId;
            ItemShopScreen.getInstance().show();
        } else {
            GameScreen.showMessage("Vui lòng chọn vật phẩm");
        }
    }
}
