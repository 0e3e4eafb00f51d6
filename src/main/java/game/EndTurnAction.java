/*
 * Closes the friend list popup and, if a friend is selected, opens a chat with that friend over
 * the current level, then zeroes the pending message count.
 */
package game;

import game.main.GameScreen;

public final class EndTurnAction implements Callback {
    EndTurnAction(Game game) {
    }

    public final void execute() {
        ItemListPopup.getInstance().dismiss();
        ChatScreen.getInstance();
        Level friend;
        if ((friend = (Level) ItemListPopup.getInstance().getSelectedItem()) != null) {
            ChatScreen.getInstance().openChat(friend.objectId, friend.name, friend.note);
            ChatScreen.getInstance().show(GameScreen.level);
        }
        BaseScreen.pendingMessages = 0;
    }
}
