package game;

public final class BuyItemAction3 implements Callback {

    private ShopListAction owner;
    private final AnimatedMarker marker;

    BuyItemAction3(ShopListAction shoplistaction, AnimatedMarker animatedmarker) {
        owner = shoplistaction;
        marker = animatedmarker;
    }

    public final void execute() {
        PacketSender.getInstance().sendPairShortsAlt(owner.garden.cursor[1], marker.objectId);
    }
}
