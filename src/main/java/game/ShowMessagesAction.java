/*
 * When any chat tab exists, opens the chat screen over the current level and clears the unread
 * count; otherwise it only shows a notice.
 */
package game;

import game.main.GameScreen;

public final class ShowMessagesAction implements Callback {
    ShowMessagesAction() {
    }

    public final void execute() {
        if (ChatScreen.getInstance().tabs.size() > 0) {
            ChatScreen.getInstance().show(GameScreen.level);
            BaseScreen.pendingMessages = 0;
        }
        else {
            GameScreen.showMessage("Không có tin nhắn đến");
        }
    }
}
