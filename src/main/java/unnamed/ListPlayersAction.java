/*
 * Shows a popup listing every seated player except the game owner; choosing one runs
 * SelectPlayerAction with that player's id.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ListPlayersAction implements Action {

    private MainMenuAction2 owner;

    ListPlayersAction(MainMenuAction2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        Vector entries = new Vector();
        for (int i = 0; i < owner.game.seats.length; ++i) {
            int userId = owner.game.seats[i].id;
            // An id of -1 marks an empty seat; the owner is skipped too. With seat ids -1, 5, 7
            // and ownerId 5, only the player with id 7 gets a button.
            if (userId != -1 && userId != owner.game.ownerId) {
                entries.addElement(new Button(owner.game.seats[i].userName, new SelectPlayerAction(this, userId)));
            }
        }
        // If no entries are collected, a message replaces the popup, so an empty popup menu is
        // never shown.
        if (entries.size() > 0) {
            GameCanvas.popupMenu.show(entries, 0);
        } else {
            GameCanvas.showMessage("Không có người chơi");
        }
    }
}
