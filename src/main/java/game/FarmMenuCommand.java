/*
 * Opens a popup with three entries wired to BatchMenuAction, DecorationMenuAction and
 * PetShopAction. Each of these receives this command and reaches the Game screen through its owner
 * field.
 */
package game;

import java.util.Vector;

import game.main.GameScreen;

public final class FarmMenuCommand implements Callback {

    FarmMenuCommand(Game screen) {
        this.owner = screen;
    }

    public final void execute() {
        Vector items = new Vector();

        items.addElement(new MenuItem("Hàng Loạt", new BatchMenuAction(this)));
        items.addElement(new MenuItem("Trang trí", new DecorationMenuAction(this)));
        items.addElement(new MenuItem("Vật nuôi", new PetShopAction(this)));

        GameScreen.intro.show(items, 1);
    }

    final Game owner;
}
