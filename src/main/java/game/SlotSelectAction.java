package game;

public final class SlotSelectAction implements Callback {

    private GardenScreen owner;

    SlotSelectAction(GardenScreen gardenscreen) {
        owner = gardenscreen;
    }

    public final void run() {
        PacketSender.getInstance().sendPairShortsAlt(owner.cursor[1], -1);
    }
}
