/*
 * A callback that calls release on its TopUpScreen.
 */
package game;

public final class ReloadAction implements Callback {
    private TopUpScreen owner;

    ReloadAction(TopUpScreen top) {
        this.owner = top;
    }

    public final void execute() {
        this.owner.release();
    }
}
