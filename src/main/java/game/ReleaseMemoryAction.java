/*
 * Callback that requests the room list from the server and then calls System.gc().
 */
package game;

public final class ReleaseMemoryAction implements Callback {

    private BoardListScreen owner;

    ReleaseMemoryAction(BoardListScreen boardlistscreen) {
        owner = boardlistscreen;
    }

    public final void execute() {
        PacketSender.getInstance().requestRoomList();
        System.gc();
    }
}
