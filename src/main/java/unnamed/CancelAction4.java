/*
 * Action that clears the friend screen's loaded flag before leaving that screen.
 */
package unnamed;

public final class CancelAction4 implements Action {

    private FriendInfoScreen screen;

    CancelAction4(FriendInfoScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        screen.loaded = false;
        screen.leave();
    }

}
