/*
 * Closes ListDialog and enters FriendSearchScreen, creating its shared instance on first use.
 */
package unnamed;

public final class SearchFriendCommand implements Action {

    SearchFriendCommand(FriendMenuCommand tempCommand) {
    }

    @Override
    public final void execute() {
        ListDialog.getInstance().close();
        // The instance is a static field that is set directly here, so this null check is what
        // keeps a single instance.
        if (FriendSearchScreen.instance == null) {
            FriendSearchScreen.instance = new FriendSearchScreen();
        }
        FriendSearchScreen.instance.enter();
    }
}
