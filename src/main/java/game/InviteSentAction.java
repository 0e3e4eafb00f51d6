/*
 * Sends the stored friend id with the packet sender's int request, then tells the player, by name,
 * that the invitation went out.
 */
package game;

import game.main.GameScreen;

public final class InviteSentAction implements Callback {
    private final int friendId;
    private final String friendName;

    InviteSentAction(InviteListAction action, int friendId, String friendName) {
        this.friendId = friendId;
        this.friendName = friendName;
    }

    /**
     * The notice appears right after sending, without waiting for any server reply.
     */
    public final void execute() {
        PacketSender.getInstance().sendIntOpI(this.friendId);
        GameScreen.showMessage(new StringBuffer("Đã gửi lời mời kết bạn đến ")
                .append(this.friendName).toString());
    }
}
