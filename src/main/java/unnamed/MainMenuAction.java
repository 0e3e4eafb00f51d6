/*
 * Action that opens the shared game menu at entry 0 with two buttons: one refreshes the list and
 * one looks for a table to play at.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class MainMenuAction implements Action {
    MainMenuAction(final ItemListScreen itemListScreen) {
        super();
    }

    @Override
    public void execute() {
        final Vector<Button> vector = new Vector<Button>();
        vector.addElement(new Button("Cập nhật", new UpdateAction(this)));
        vector.addElement(new Button("Tìm bàn chơi", new FindPartnerAction(this)));
        GameCanvas.menu.open(vector, 0);
    }
}
