package game;

import game.main.GameScreen;
import java.util.Vector;

/**
 * Shows a choice menu with the "Đồng ý" / "Không Đồng ý" options for the
 * profile screen.
 */
public final class ConfirmDialogAction implements Callback {

    // ─── Fields ─────────────────────────────────────────────────────────────────

    /** Owning profile screen. */
    final ProfileScreen owner;

    // ─── Constructor ────────────────────────────────────────────────────────────

    /** Creates the action bound to the given profile screen. */
    ConfirmDialogAction(ProfileScreen owner) {
        this.owner = owner;
    }

    // ─── Callback ───────────────────────────────────────────────────────────────

    /**
     * Shows the menu and wires up the "Đồng ý" / "Không Đồng ý" option callbacks.
     */
    public final void execute() {
        // A new list is built on every call, so options never accumulate.
        Vector dialog = new Vector();

        // Options are shown in insertion order, so "Đồng ý" comes first.
        dialog.addElement(new MenuItem("Đồng ý", new AgreeOptionAction(this)));

        dialog.addElement(new MenuItem("Không Đồng ý", new DisagreeOptionAction(this)));

        GameScreen.intro.show(dialog, 1);
    }
}
