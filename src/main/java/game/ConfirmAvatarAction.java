/*
 * Confirm handler for AvatarAction: sets the profile screen's active flag, hides that screen,
 * closes the dialog, then opens shop menu 6.
 */
package game;

import game.main.GameScreen;

public final class ConfirmAvatarAction implements Callback {
    private AvatarAction owner;

    ConfirmAvatarAction(final AvatarAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.screen.active = true;
        this.owner.screen.hide();
        GameScreen.closeDialog();
        Game.getInstance().openShopMenu(6);
    }
}
