package game.main;

import game.Action;

public final class DialogCloser implements Action {
    DialogCloser() {
    }

    public final void invoke() {
        GameScreen.closeDialog();
    }
}
