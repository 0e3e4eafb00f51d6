/*
 * Callback that opens the login screen's area menu with a single OK item whose action is a
 * ProceedAction pointing back here.
 */
package game;

public final class ConfirmAction implements Callback {

    final LoginScreen parent;

    ConfirmAction(LoginScreen parent) {
        this.parent = parent;
    }

    @Override
    public final void execute() {
        MenuItem menuItem = new MenuItem("OK", new ProceedAction(this));
        this.parent.openAreaMenu(menuItem);
    }
}
