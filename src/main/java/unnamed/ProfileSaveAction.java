/*
 * Validates the edited profile rows of a friend info screen and asks for confirmation before
 * submitting them. Rows 0 to 4 are read and trimmed as name, status, phone, gender and win-popup
 * consent.
 */
package unnamed;

public final class ProfileSaveAction implements Action {

    final FriendInfoScreen screen;

    ProfileSaveAction(FriendInfoScreen infoScreen) {
        screen = infoScreen;
    }

    public void execute() {
        String inputName = FriendInfoScreen.getRows(screen)[0].getText().trim();
        String inputStatus = FriendInfoScreen.getRows(screen)[1].getText().trim();
        String inputPhone = FriendInfoScreen.getRows(screen)[2].getText().trim();
        // Gender becomes 1 only when row 3 reads exactly "Nữ"; any other text gives 0. Consent
        // becomes 0 only for the exact refusal text, so any other value counts as 1.
        int inputSex = "Nữ".equals(FriendInfoScreen.getRows(screen)[3].getText().trim()) ? 1 : 0;
        int inputAcceptWinPopUp = "Không Đồng ý".equals(FriendInfoScreen.getRows(screen)[4].getText().trim()) ? 0 : 1;

        // Unchanged values stop here first, before any length check runs.
        if (FriendInfoScreen.getPlayer(screen).fullName.equals(inputName)
                && FriendInfoScreen.getPlayer(screen).statusText.equals(inputStatus)
                && FriendInfoScreen.getPlayer(screen).mobile.equals(inputPhone)
                && FriendInfoScreen.getPlayer(screen).gender == inputSex
                && FriendInfoScreen.getPlayer(screen).acceptWinPopUp == inputAcceptWinPopUp) {
            main.canvas.showMessage("Không có thông tin nào thay đổi");
            return;
        }

        // The checks run in order, and only the first failing one shows its message; the phone
        // limit is 11 characters.
        if (inputName.length() > 128) {
            main.canvas.showMessage("Tên không dài quá 128 kí tự");
            return;
        }

        if (inputPhone.length() > 11) {
            main.canvas.showMessage("Số mobile không hợp lệ");
            return;
        }

        if (inputStatus.length() > 256) {
            main.canvas.showMessage("Dòng trạng thái không dài quá 256 kí tự");
            return;
        }

        main.canvas.showConfirm("Bạn thực sự muốn thay đổi thông tin cá nhân",
                new SubmitProfileAction(this, inputName, inputStatus, inputPhone, inputSex, inputAcceptWinPopUp));
    }

}
