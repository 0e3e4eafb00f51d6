/*
 * Opens a four-entry popup menu whose entries switch the shown list between tab modes or close it.
 * Each entry's callback receives this command so it can reach the owning Game through owner.
 */
package game;

import game.main.GameScreen;
import java.util.Vector;

public final class BuildMenuCommand implements Callback {
    BuildMenuCommand(Game gardenCity) {
        this.owner = gardenCity;
    }

    public final void execute() {
        Vector menuItems = new Vector();
        menuItems.addElement(new MenuItem("Địa chủ", new ShowGoldRankingAction(this)));
        menuItems.addElement(new MenuItem("Đại gia", new ModeTwoCommand(this)));
        MenuItem zero = new MenuItem("Cấp độ", new ModeZeroCommand(this));
        MenuItem one = new MenuItem("Đóng", new ClearSelectionCommand(this));
        menuItems.addElement(zero);
        menuItems.addElement(one);
        GameScreen.intro.show(menuItems, 0);
    }

    final Game owner;
}
