/*
 * A callback that does nothing; the GomokuScreen argument is ignored.
 */
package game;

public final class PlaceholderAction implements Callback {
    PlaceholderAction(GomokuScreen screen) {
    }

    public final void execute() {
    }
}
