/*
 * Opens a two-entry gender menu through GameScreen.intro. Each entry's handler is given this
 * object, whose screen field leads back to the profile screen.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class GenderMenuAction implements Callback {
    final ProfileScreen screen;

    GenderMenuAction(final ProfileScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        final Vector menu;
        (menu = new Vector()).addElement(new MenuItem("Nam", new SelectMaleAction(this)));
        menu.addElement(new MenuItem("Nữ", new SetGenderAction(this)));
        GameScreen.intro.show(menu, 1);
    }
}
