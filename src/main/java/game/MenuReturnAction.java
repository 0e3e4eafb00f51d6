/*
 * Callback that calls back() on the scroll list it was built with.
 */
package game;

public final class MenuReturnAction implements Callback {

    private ScrollList list;

    MenuReturnAction(ScrollList l) {
        list = l;
    }

    public final void execute() {
        list.back();
    }
}
