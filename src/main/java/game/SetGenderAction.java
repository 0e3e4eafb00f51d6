package game;

/**
 * Callback that sets the gender row of the profile screen to "Nữ".
 */
public final class SetGenderAction implements Callback {

    // ─── Fields ─────────────────────────────────────────────────────────────────

    /** Parent gender-menu screen. */
    private GenderMenuAction screen;

    // ─── Constructor ────────────────────────────────────────────────────────────

    /** Creates the action bound to the given gender-menu screen. */
    SetGenderAction(GenderMenuAction screen) {
        this.screen = screen;
    }

    // ─── Callback ───────────────────────────────────────────────────────────────

    public final void execute() {
        GenderMenuAction gs;
        // Row 3 is the gender row. ValidateProfileAction maps it to 1 only on an exact "Nữ", so
        // this text must match.
        ProfileScreen.getItems((gs = this.screen).screen)[3].setText("Nữ");
    }
}
