/*
 * Callback that turns each toy in the session's ownedToys into a menu entry labelled
 * name(quantity), each of which places that toy through PlaceDecorationAction. With at least one
 * toy, the menu is shown centred horizontally near the bottom of the screen. With none, a confirm
 * dialog offers ShopEmptyAction instead.
 */
package game;

import java.util.Vector;

public final class ShopListAction implements Callback {

    final Game garden;

    ShopListAction(Game gardenscreen) {
        garden = gardenscreen;
    }

    public final void execute() {
        Vector vector = new Vector();
        int i = SessionManager.getInstance().ownedToys.size();
        for (int j = 0; j < i; j++) {
            AnimatedMarker node = (AnimatedMarker) SessionManager.getInstance().ownedToys.elementAt(j);
            ShopItemMenuItem item = new ShopItemMenuItem(this, new StringBuffer(String.valueOf(node.name)).append("(").append(node.quantity).append(")").toString(), new PlaceDecorationAction(this, node), node);
            vector.addElement(item);
        }
        if (vector.size() > 0) {
            // The menu sits 65 px above the bottom margin; the return keeps the empty-list dialog
            // from also opening.
            game.main.GameScreen.intro.show(vector, game.main.GameScreen.centerX, game.main.GameScreen.screenHeight - game.main.GameScreen.topMargin - 65, 32);
            return;
        }
        game.main.GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new ShopEmptyAction(this));
    }
}
