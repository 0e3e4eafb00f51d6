/*
 * A callback that opens the info screen for the seated player picked from FriendListAction's menu.
 */
package game;

public final class InviteFriendAction implements Callback {
    private final Level friend;

    InviteFriendAction(FriendListAction action, Level friend) {
        this.friend = friend;
    }

    public final void execute() {
        InfoScreen.getInstance().showPlayer(this.friend);
    }
}
