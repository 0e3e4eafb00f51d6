package game;

import game.main.GameScreen;

// "Mời bạn chơi" at a table: the friend list in its invite mode (Game.onFriendListLoaded, mode 2)
public final class InviteFriendsAction implements Callback {
    InviteFriendsAction(RoomScreen room) {
    }

    public final void execute() {
        // Set before the request is sent, so the mode is in place when the list arrives.
        Game.friendListMode = 2;
        GameScreen.showWait("Demo Studio \n www.demo-studio.example");
        PacketSender.getInstance().requestFriendList();
    }
}
