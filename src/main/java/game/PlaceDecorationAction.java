/*
 * Callback for one owned toy in the toy menu; it sends the garden's current cursor slot together
 * with that toy's objectId.
 */
package game;

public final class PlaceDecorationAction implements Callback {

    private ShopListAction owner;
    private final AnimatedMarker marker;

    PlaceDecorationAction(ShopListAction shoplistaction, AnimatedMarker animatedmarker) {
        owner = shoplistaction;
        marker = animatedmarker;
    }

    public final void execute() {
        PacketSender.getInstance().sendPairShortsAlt(owner.garden.cursor[1], marker.objectId);
    }
}
