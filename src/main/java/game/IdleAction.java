/*
 * A callback that does nothing; its constructor ignores the Game argument.
 */
package game;

public final class IdleAction implements Callback {
    IdleAction(Game screen) {
    }

    public final void execute() {
    }
}
