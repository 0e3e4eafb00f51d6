package game;

/**
 * Callback that deactivates and closes the profile screen.
 */
public final class CloseProfileAction implements Callback {

    // ─── Fields ─────────────────────────────────────────────────────────────────

    /** Owning profile screen. */
    private ProfileScreen host;

    // ─── Constructor ────────────────────────────────────────────────────────────

    /** Creates the action bound to the given profile screen. */
    CloseProfileAction(ProfileScreen host) {
        this.host = host;
    }

    // ─── Callback ───────────────────────────────────────────────────────────────

    public final void execute() {
        // The flag is cleared before hide(), so the screen is already inactive while hide runs.
        this.host.active = false;
        this.host.hide();
    }
}
