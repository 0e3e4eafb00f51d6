package game;

public final class IdleAction implements Callback {
    IdleAction(GardenScreen screen) {
    }

    public final void perform() {
    }
}
