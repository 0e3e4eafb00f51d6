/*
 * Action that opens a two-choice menu of agree and disagree buttons; each choice's action receives
 * this object, so it can reach the friend screen.
 */
package unnamed;

import java.util.Vector;

public final class ConfirmDialogAction implements Action {

    final FriendInfoScreen screen;

    ConfirmDialogAction(FriendInfoScreen screen) {
        this.screen = screen;
    }

    public void execute() {
        Vector actions = new Vector();
        actions.addElement(new Button("Đồng ý", new AgreeAction(this)));
        actions.addElement(new Button("Không Đồng ý", new DisagreeAction(this)));
        main.canvas.menu.open(actions, 1);
    }

}
