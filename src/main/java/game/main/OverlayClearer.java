package game.main;

import game.Action;

public final class OverlayClearer implements Action {
    OverlayClearer() {
    }

    public final void invoke() {
        GameScreen.activeScreen = null;
    }
}
