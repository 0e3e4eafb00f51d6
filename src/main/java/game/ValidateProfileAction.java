package game;

import game.main.GameScreen;

/**
 * Validates the player's edited profile fields before sending them to the server.
 *
 * <p>Validation rules:
 * <ul>
 *   <li>If nothing changed: "Không có thông tin nào thay đổi"</li>
 *   <li>Name &gt; 128 chars: "Tên không dài quá 128 kí tự"</li>
 *   <li>Mobile &gt; 11 chars: "Số mobile không hợp lệ"</li>
 *   <li>Status &gt; 256 chars: "Dòng trạng thái không dài quá 256 kí tự"</li>
 *   <li>Otherwise: ask confirmation ("Bạn thực sự muốn thay đổi thông tin cá nhân")
 *       then call {@link SaveProfileAction#execute()}</li>
 * </ul>
 */
public final class ValidateProfileAction implements Callback {

    // ─── Fields ─────────────────────────────────────────────────────────────────

    /** Owning profile screen. */
    final ProfileScreen owner;

    // ─── Constructor ────────────────────────────────────────────────────────────

    /** Creates the action bound to the given profile screen. */
    ValidateProfileAction(ProfileScreen owner) {
        this.owner = owner;
    }

    // ─── Callback ───────────────────────────────────────────────────────────────

    /**
     * Validates the profile fields and either shows an error message or a
     * confirmation dialog.  If the user confirms, delegates to
     * {@link SaveProfileAction#execute()}.
     */
    public final void execute() {
        // Rows 0 to 4 hold name, status, mobile, gender and agreement. All are trimmed before
        // checks and comparison.
        String name       = ProfileScreen.getItems(this.owner)[0].getText().trim();
        String statusLine = ProfileScreen.getItems(this.owner)[1].getText().trim();
        String mobile     = ProfileScreen.getItems(this.owner)[2].getText().trim();
        // Only the exact text "Nữ" gives 1; anything else, including empty, gives 0.
        int    gender     = "Nữ".equals(ProfileScreen.getItems(this.owner)[3].getText().trim()) ? 1 : 0;
        // Only the exact text "Không Đồng ý" gives 0; any other text gives 1.
        int    agreed     = "Không Đồng ý".equals(ProfileScreen.getItems(this.owner)[4].getText().trim()) ? 0 : 1;

        // Edited values are compared with the friend's stored fields, which must be non-null or
        // equals throws.
        if (!ProfileScreen.getFriend(this.owner).profileName.equals(name) ||
            !ProfileScreen.getFriend(this.owner).note.equals(statusLine) ||
            !ProfileScreen.getFriend(this.owner).profileInfo.equals(mobile) ||
            ProfileScreen.getFriend(this.owner).gender != gender ||
            ProfileScreen.getFriend(this.owner).friendMode != agreed) {

            // Checks run in this order and only the first failure is shown. Lengths count
            // characters after trimming.
            if (name.length() > 128) {
                GameScreen.showMessage("Tên không dài quá 128 kí tự");
            } else if (mobile.length() > 11) {
                GameScreen.showMessage("Số mobile không hợp lệ");
            } else if (statusLine.length() > 256) {
                GameScreen.showMessage("Dòng trạng thái không dài quá 256 kí tự");
            } else {
                // The validated values are captured now, so later edits do not change what is sent
                // after confirming.
                GameScreen.showConfirm("Bạn thực sự muốn thay đổi thông tin cá nhân",
                        new SaveProfileAction(this, name, statusLine, mobile, gender, agreed));
            }
        } else {
            GameScreen.showMessage("Không có thông tin nào thay đổi");
        }
    }
}
