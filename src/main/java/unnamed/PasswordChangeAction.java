/*
 * Checks the three trimmed rows of the password screen (old, new, confirm) in a fixed order. The
 * new password's length comes first, then whether the MD5 hex of the old password matches the
 * stored one, then whether new and confirm are equal. The first failed check shows a message and
 * stops. Only when all pass is a confirmation shown, which hands the old and new values to
 * PasswordConfirmAction.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class PasswordChangeAction implements Action
{
	final PasswordScreen owner;

	PasswordChangeAction(PasswordScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		String oldPassword = PasswordScreen.getRows(this.owner)[0].getText().trim();
		String newPassword = PasswordScreen.getRows(this.owner)[1].getText().trim();
		String confirmPassword = PasswordScreen.getRows(this.owner)[2].getText().trim();
		if(newPassword.length() < 5)
		{
			GameCanvas.showMessage("Mật khẩu phải nhiều hơn 5 kí tự");
		}
		else if(!SkyGardenMidlet.dataStore.password.equals(Md5.md5Hex(oldPassword)))
		{
			GameCanvas.showMessage("Mật khẩu cũ không chính xác");
		}
		else if(!newPassword.equals(confirmPassword))
		{
			GameCanvas.showMessage("Mật khẩu nhập lại không khớp");
		}
		else
		{
			GameCanvas.showConfirm("Bạn chắc chắn muốn thay đổi mật khẩu ?. Một tin nhắn kết quả sẽ trả về cho bạn.", new PasswordConfirmAction(this, oldPassword, newPassword));
		}
	}
}
