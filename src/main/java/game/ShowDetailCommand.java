/*
 * Does nothing when the popup lists no items. Otherwise it dismisses the popup and opens the
 * player info screen for the selected Level entry, or shows a message when nothing is selected.
 */
package game;

import game.main.GameScreen;

public final class ShowDetailCommand implements Callback {
    ShowDetailCommand(Game taskPanel) {
    }

    public final void execute() {
        if (ItemListPopup.getInstance().getItemCount() > 0) {
            ItemListPopup.getInstance().dismiss();
            Level player = (Level) ItemListPopup.getInstance().getSelectedItem();
            if (player != null) {
                InfoScreen.getInstance().showPlayer(player);
            } else {
                GameScreen.showMessage("Không có thông tin");
            }
        }
    }
}
