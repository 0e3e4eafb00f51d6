/*
 * Action that writes "Nam" into the fourth row of the password screen owned by the gender menu.
 */
package unnamed;

public final class NameAction implements Action {
    private GenderMenu owner;
    NameAction(final GenderMenu owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        PasswordScreen.getRows(this.owner.owner)[3].setText("Nam");
    }
}
