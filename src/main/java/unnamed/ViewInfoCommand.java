/*
 * Closes ListDialog and, if getSelected then returns a PlayerInfo, opens PlayerInfoScreen for that
 * player; with no selection, nothing else happens.
 */
package unnamed;

public final class ViewInfoCommand implements Action {

    ViewInfoCommand(FriendMenuCommand tempCommand) {
    }

    @Override
    public final void execute() {
        ListDialog.getInstance().close();
        PlayerInfo p;
        if ((p = (PlayerInfo) ListDialog.getInstance().getSelected()) != null) {
            PlayerInfoScreen.getInstance().open(p);
        }
    }

}
