/*
 * Callback that builds a popup of the player's owned seeds from the session, one cell per seed
 * labelled with its name and quantity. Each cell is wired to a buy command that sends that seed.
 * When nothing is owned, a confirm dialog is shown instead, and confirming it reopens the seed
 * menu.
 */
package game;

import java.util.Vector;

import game.main.GameScreen;

public final class PurchaseMenu implements Callback {

    PurchaseMenu(Game garden) {
        this.garden = garden;
    }

    public final void execute() {
        Vector items = new Vector();
        int n = SessionManager.getInstance().ownedFlowers.size();
        for (int i = 0; i < n; i++) {
            SeedItem plant = (SeedItem) SessionManager.getInstance().ownedFlowers.elementAt(i);
            // For example, a seed named Rose with quantity 3 gets the label Rose(3).
            ItemCell iconButton = new ItemCell(this, new StringBuffer().append(plant.name).append("(").append(plant.quantity).append(")")
                            .toString(), new BuyItemCommand(this, plant), plant);
            items.addElement(iconButton);
        }

        if (items.size() > 0) {
            // The popup is anchored at the screen's horizontal centre, 65 pixels above the bottom
            // margin.
            GameScreen.intro.show(items, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
        }else{
        	   // nothing owned yet: ask the player to buy at the shop
        	   GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new ReturnToMenuCommand(this));
        }
        
        
    }

    final Game garden;
}
