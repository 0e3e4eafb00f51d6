/*
 * Dismisses the item list popup and reads its selected Level entry. With an entry, it opens a chat
 * using that entry's id, name and note, shown over the level screen. BaseScreen.pendingMessages is
 * zeroed either way.
 */
package game;

import game.main.GameScreen;

public final class ReturnToGameCommand implements Callback {
    ReturnToGameCommand(Game taskPanel) {
    }

    public final void execute() {
        ItemListPopup.getInstance().dismiss();
        Level player = (Level) ItemListPopup.getInstance().getSelectedItem();
        if (player != null) {
            ChatScreen.getInstance().openChat(player.objectId, player.name, player.note);
            ChatScreen.getInstance().show(GameScreen.level);
        }
        BaseScreen.pendingMessages = 0;
    }
}
