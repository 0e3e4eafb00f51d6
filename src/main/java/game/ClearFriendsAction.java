/*
 * A confirmation callback that closes the MainMenuScreen reached through UpdateSupportAction. It
 * then empties each of the session's friends, friend-search and diary vectors and sets the field
 * to null.
 */
package game;

public final class ClearFriendsAction implements Callback {
    private UpdateSupportAction owner;

    ClearFriendsAction(UpdateSupportAction action) {
        this.owner = action;
    }

    public final void execute() {
        this.owner.owner.owner.close();
        SessionManager.clearVector(SessionManager.getInstance().friends);
        SessionManager.clearVector(SessionManager.getInstance().friendsSearch);
        SessionManager.clearVector(SessionManager.getInstance().diary);
        SessionManager.getInstance().friends = null;
        SessionManager.getInstance().friendsSearch = null;
        SessionManager.getInstance().diary = null;
    }
}
