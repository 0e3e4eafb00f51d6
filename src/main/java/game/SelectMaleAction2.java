/*
 * Writes "Nam" into field 3 of the PasswordScreen reached through the owning GenderChoiceAction.
 */
package game;

public final class SelectMaleAction2 implements Callback {
    private GenderChoiceAction owner;

    SelectMaleAction2(GenderChoiceAction action) {
        this.owner = action;
    }

    public final void execute() {
        PasswordScreen.getFields(this.owner.owner)[3].setText("Nam");
    }
}
