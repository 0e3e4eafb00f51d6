/*
 * After confirmation, sends the username, the old password (kept in the field named account) and
 * the new password in one packet. It then closes the password screen and shows waiting text.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class PasswordConfirmAction implements Action
{
	private PasswordChangeAction owner;
	private final String account;
	private final String password;

	PasswordConfirmAction(PasswordChangeAction owner, String account, String password)
	{
		this.owner = owner;
		this.account = account;
		this.password = password;
	}

	public final void execute()
	{
		PacketSender.getInstance().sendThreeStringsB(SkyGardenMidlet.dataStore.username, this.account, this.password);
		this.owner.owner.closeScreen();
		GameCanvas.showWaiting("Sân Chơi Vui \n www.funzone.example");
	}
}
