package game;

import java.util.Vector;

public final class ShopListAction implements Callback {

    final GardenScreen garden;

    ShopListAction(GardenScreen gardenscreen) {
        garden = gardenscreen;
    }

    public final void run() {
        Vector vector = new Vector();
        int i = ItemStore.getInstance().treats.size();
        for (int j = 0; j < i; j++) {
            AnimatedMarker node = (AnimatedMarker) ItemStore.getInstance().treats.elementAt(j);
            ShopItemMenuItem item = new ShopItemMenuItem(this, new StringBuffer(String.valueOf(node.width)).append("(").append(node.count).append(")").toString(), new BuyItemAction3(this, node), node);
            vector.addElement(item);
        }
        if (vector.size() > 0) {
            game.main.GameScreen.intro.openPopup(vector, game.main.GameScreen.centerX, game.main.GameScreen.screenHeight - game.main.GameScreen.topMargin - 65, 32);
            return;
        }
        game.main.GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new ShopEmptyAction(this));
    }
}
