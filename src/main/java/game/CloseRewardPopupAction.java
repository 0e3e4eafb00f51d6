package game;

/**
 * Callback that closes a {@link RewardPopup}.
 */
public final class CloseRewardPopupAction implements Callback {

    // ─── Fields ─────────────────────────────────────────────────────────────────

    /** The popup being dismissed. */
    private RewardPopup screen;

    // ─── Constructor ────────────────────────────────────────────────────────────

    /** Creates the action bound to the given popup. */
    CloseRewardPopupAction(RewardPopup screen) {
        this.screen = screen;
    }

    // ─── Callback ───────────────────────────────────────────────────────────────

    public final void execute() {
        // Closing is left to the popup; this action keeps only the reference to it.
        this.screen.close();
    }
}
