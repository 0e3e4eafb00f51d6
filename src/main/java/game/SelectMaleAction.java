/*
 * Gender menu entry that writes the text "Nam" into the profile screen's item at index 3.
 */
package game;

public final class SelectMaleAction implements Callback {
    private GenderMenuAction owner;

    SelectMaleAction(final GenderMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        ProfileScreen.getItems(this.owner.screen)[3].setText("Nam");
    }
}
