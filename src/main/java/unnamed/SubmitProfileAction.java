/*
 * Sends the confirmed profile change and closes the screen. The values are captured when the
 * confirmation is built, so row edits made after that are not sent. The user id and username come
 * from the screen's player at the time execute runs.
 */
package unnamed;

public final class SubmitProfileAction implements Action {

    private ProfileSaveAction owner;

    private final String fullName;
    private final String statusText;
    private final String mobile;
    private final int gender;
    private final int agreed;

    SubmitProfileAction(ProfileSaveAction owner, String fullName, String statusText, String mobile, int gender, int agreed) {
        this.owner = owner;
        this.fullName = fullName;
        this.statusText = statusText;
        this.mobile = mobile;
        this.gender = gender;
        this.agreed = agreed;
    }

    /**
     * The screen is left right after the send call, without waiting for any reply.
     */
    public void execute() {
        PacketSender.getInstance().sendBigRecord(
                FriendInfoScreen.getPlayer(owner.screen).userId,
                FriendInfoScreen.getPlayer(owner.screen).username,
                fullName,
                statusText,
                mobile,
                gender,
                agreed);

        owner.screen.leave();
    }

}
