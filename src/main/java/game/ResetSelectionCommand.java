package game;

public final class ResetSelectionCommand implements Callback {
    ResetSelectionCommand(FriendMenuAction menuFriends) {
    }

    public final void execute() {
        if (GardenScreen.getInstance().tabIndex != -1) {
            GardenScreen.getInstance().tabIndex = -1;
        }
        ItemListPopup.getInstance().dismiss();
    }
}
