/*
 * Sends 0 and the owner's cursor index as a byte and a short.
 */
package unnamed;

public final class ConfirmAction3 implements Action {

    private GardenScreen owner;

    ConfirmAction3(GardenScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        PacketSender.getInstance().sendByteAndShort(0, owner.cursorIndex[0]);
    }
}
