package game.main;

import game.Action;

public final class OverlayResetter implements Action {
    OverlayResetter() {
    }

    public final void invoke() {
        GameScreen.activeScreen = null;
    }
}
