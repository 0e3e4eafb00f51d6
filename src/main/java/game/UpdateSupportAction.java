/*
 * Shows a confirmation. If accepted, ClearFriendsAction closes the owning MainMenuScreen and drops
 * the session's friend, search and diary lists.
 */
package game;

import game.main.GameScreen;

public final class UpdateSupportAction implements Callback {
    final MainMenuScreen owner;

    UpdateSupportAction(MainMenuScreen parent) {
        this.owner = parent;
    }

    public final void execute() {
        GameScreen.showConfirm(
                "Cập nhật các bản hỗ trợ game tại \n www.funzone.example",
                new ClearFriendsAction(this));
    }
}
