/*
 * Callback that shows a confirmation dialog; its confirm handler, ConfirmAvatarAction, reaches the
 * profile screen through this object's screen field.
 */
package game;

import game.main.GameScreen;

public final class AvatarAction implements Callback {
    final ProfileScreen screen;

    AvatarAction(final ProfileScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        GameScreen.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new ConfirmAvatarAction(this));
    }
}
