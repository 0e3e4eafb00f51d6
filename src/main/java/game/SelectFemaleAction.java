/*
 * Writes "Nữ" into field 3 of the PasswordScreen reached through the owning GenderChoiceAction.
 */
package game;

public final class SelectFemaleAction implements Callback {
    private GenderChoiceAction owner;

    SelectFemaleAction(GenderChoiceAction action) {
        this.owner = action;
    }

    public final void execute() {
        PasswordScreen.getFields(this.owner.owner)[3].setText("Nữ");
    }
}
