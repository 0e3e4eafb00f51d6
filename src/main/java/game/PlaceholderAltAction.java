/*
 * A callback that does nothing; the GomokuScreen argument is ignored.
 */
package game;

public final class PlaceholderAltAction implements Callback {
    PlaceholderAltAction(GomokuScreen screen) {
    }

    public final void execute() {
    }
}
