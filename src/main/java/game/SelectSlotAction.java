package game;

public final class SelectSlotAction implements Callback {

    private GardenScreen owner;

    SelectSlotAction(GardenScreen gardenscreen) {
        owner = gardenscreen;
    }

    public final void run() {
        owner.items[owner.cursor[1]].selected = true;
        GardenScreen.setMoveMode(owner, true);
        owner.lastIndex = owner.cursor[1];
    }
}
