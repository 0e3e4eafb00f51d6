/*
 * Callback that sends the garden's current cursor slot with -1 where PlaceDecorationAction sends a
 * toy's objectId.
 */
package game;

public final class SlotSelectAction implements Callback {

    private Game owner;

    SlotSelectAction(Game gardenscreen) {
        owner = gardenscreen;
    }

    public final void execute() {
        PacketSender.getInstance().sendPairShortsAlt(owner.cursor[1], -1);
    }
}
