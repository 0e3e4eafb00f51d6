package game;

/**
 * Callback that commits updated profile fields to the server after the player
 * confirms the "Bạn thực sự muốn thay đổi thông tin cá nhân" dialog.
 */
public final class SaveProfileAction implements Callback {

    // ─── Fields ─────────────────────────────────────────────────────────────────

    /** Parent validation screen. */
    private ValidateProfileAction screen;

    /** Trimmed name, status, phone, gender, agreed — all captured before the callback. */
    private final String name;

    private final String statusLine;

    private final String mobile;

    private final int gender;

    private final int agreed;

    // ─── Constructor ────────────────────────────────────────────────────────────

    /**
     * Creates the action with all field values and the parent screen.
     *
     * @param screen   the validation screen
     * @param name     trimmed nickname
     * @param status   trimmed status line
     * @param mobile   trimmed phone number
     * @param gender   1 = "Nữ", otherwise 0
     * @param agreed   0 = "Không Đồng ý", otherwise 1
     */
    SaveProfileAction(ValidateProfileAction screen, String name, String status,
                      String mobile, int gender, int agreed) {
        // The screen is kept only to reach the profile owner at execute time.
        this.screen     = screen;
        this.name       = name;
        this.statusLine = status;
        this.mobile     = mobile;
        this.gender     = gender;
        this.agreed     = agreed;
    }

    // ─── Callback ───────────────────────────────────────────────────────────────

    /**
     * Sends the profile-save packet to the server and hides the profile screen.
     */
    public final void execute() {
        ValidateProfileAction vs;
        ValidateProfileAction s;
        // Values captured in the constructor are sent, so edits made while the confirmation is
        // open are not included. The friend's id and current name go with the new values.
        PacketSender.getInstance().sendProfile(
                ProfileScreen.getFriend((s = this.screen).owner).objectId,
                ProfileScreen.getFriend((vs = this.screen).owner).name,
                this.name,
                this.statusLine,
                this.mobile,
                this.gender,
                this.agreed);
        // The screen is hidden right after sending, whatever the server replies.
        ValidateProfileAction s2;
        (s2 = this.screen).owner.hide();
    }
}
