/*
 * A callback that runs the PasswordScreen's back handling, then requests a garbage collection.
 */
package game;

public final class CollectGarbageAction implements Callback {
    private PasswordScreen owner;

    CollectGarbageAction(PasswordScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        this.owner.onBack();
        System.gc();
    }
}
