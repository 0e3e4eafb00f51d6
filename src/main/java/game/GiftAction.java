package game;

import game.main.GameScreen;

public final class GiftAction implements Callback {
    private MainMenuAction owner;

    GiftAction(MainMenuAction menu) {
        owner = menu;
    }

    public final void execute() {
        Item item = null;
        if (owner.screen.tab == 3) {
            GameScreen.showMessage("Động vật không thể gửi tặng");
            return;
        }
        if (owner.screen.selectedIndex < 0 || owner.screen.selectedIndex >= owner.screen.items[owner.screen.tab].size()) {
            GameScreen.showMessage("Vui lòng chọn vật phẩm");
            return;
        }
        item = (Item) owner.screen.items[owner.screen.tab].elementAt(owner.screen.selectedIndex);
        if (item.kind == 2 || item.kind == 6) {
            GameScreen.showMessage("Vật phẩm này không thể tặng");
            return;
        }
        owner.screen.close();
        Game.getInstance().giftItem = item;
        Game.friendListMode = 1;
        if (SessionManager.getInstance().friends == null) {
            PacketSender.getInstance().requestEnd();
        } else {
            Game.getInstance().offerGift();
        }
    }

}
