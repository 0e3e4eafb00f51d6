/*
 * A callback that forwards execution to showInfo on the ListScreen given at construction.
 */
package game;

public final class DelegatingAction implements Callback {

    DelegatingAction(ListScreen s) {
        this.screen = s;
    }

    public final void execute() {
        screen.showInfo();
    }

    private ListScreen screen;
}
