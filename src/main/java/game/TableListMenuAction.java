/*
 * Opens a two-entry popup whose entries run UpdateAction and FindTableAction; the ListScreen
 * argument is not stored.
 */
package game;

import java.util.Vector;

import game.main.GameScreen;

public final class TableListMenuAction implements Callback {

    TableListMenuAction(ListScreen s) {
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Cập nhật", new UpdateAction(this)));
        items.addElement(new MenuItem("Tìm bàn chơi", new FindTableAction(this)));
        GameScreen.intro.show(items, 0);
    }
}
