/*
 * Builds one entry per element of the session's ownedFertilizers. Each entry is labelled
 * name(quantity), draws the item and runs BuyItemAction. The list opens at screen centre, 65
 * pixels above the bottom bar. With nothing owned, it offers to open the shop through
 * GoToShopAction instead.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class ShowInventoryAction implements Callback {
    final Game screen;

    ShowInventoryAction(Game screen)
    {
        this.screen = screen;
    }

    public final void execute() {
        Vector list = new Vector();

        int count = SessionManager.getInstance().ownedFertilizers.size();
        for (int i = 0; i < count; i++)
        {
            CardViewItem item = (CardViewItem) SessionManager.getInstance().ownedFertilizers.elementAt(i);

            String label = item.name + "(" + item.quantity + ")";
            list.addElement(new ProductMenuItem(this,label,new BuyItemAction(this,item),item));
        }

        if (list.size() > 0) {
            byte data = 32;
            GameScreen.intro.show(list, GameScreen.centerX, (GameScreen.screenHeight - GameScreen.topMargin) - 65, data);
        } else {
            GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new GoToShopAction(this));
        }
    }
}
