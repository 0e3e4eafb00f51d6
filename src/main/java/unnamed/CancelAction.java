/*
 * Sends the cursor index and -1 as two shorts, as a cancel request.
 */
package unnamed;

public final class CancelAction implements Action {

    private GardenScreen owner;

    CancelAction(GardenScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        PacketSender.getInstance().sendTwoShorts(owner.cursorIndex[0], -1);
    }
}
