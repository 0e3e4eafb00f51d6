/*
 * Callback that validates the owner screen's tab and cursor, then closes the screen and starts
 * gifting the chosen item. Tab 3 and items of kind 2 or 6 are refused with a message. Otherwise
 * the item is stored on Game, and the friend list is requested when the session has none; if it
 * already has one, the gift offer opens at once.
 */
package game;

import game.main.GameScreen;

public final class GiftAction implements Callback {
    private MainMenuAction owner;

    GiftAction(MainMenuAction menu) {
        owner = menu;
    }

    public final void execute() {
        Item item = null;
        if (owner.screen.selectedTab == 3) {
            GameScreen.showMessage("Động vật không thể gửi tặng");
            return;
        }
        if (owner.screen.cursor < 0 || owner.screen.cursor >= owner.screen.tabs[owner.screen.selectedTab].size()) {
            GameScreen.showMessage("Vui lòng chọn vật phẩm");
            return;
        }
        item = (Item) owner.screen.tabs[owner.screen.selectedTab].elementAt(owner.screen.cursor);
        if (item.kind == 2 || item.kind == 6) {
            GameScreen.showMessage("Vật phẩm này không thể tặng");
            return;
        }
        owner.screen.onExit();
        Game.getInstance().giftItem = item;
        Game.friendListMode = 1;
        if (SessionManager.getInstance().friends == null) {
            PacketSender.getInstance().requestFriendList();
        } else {
            Game.getInstance().offerGift();
        }
    }

}
