/*
 * Opens a two-entry menu, "Nam" then "Nữ". Each choice writes its label into field 3 of the owning
 * PasswordScreen.
 */
package game;

import java.util.Vector;

import game.main.GameScreen;

public final class GenderChoiceAction implements Callback {
    final PasswordScreen owner;

    GenderChoiceAction(PasswordScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        final Vector options = new Vector();
        options.addElement(new MenuItem("Nam", new SelectMaleAction2(this)));
        options.addElement(new MenuItem("Nữ", new SelectFemaleAction(this)));
        GameScreen.intro.show(options, 1);
    }
}
