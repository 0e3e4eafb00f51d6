/*
 * Shows a fixed send-failure message; the screen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class SendFailedAction implements Action
{
	SendFailedAction(PasswordScreen screen)
	{
	}

	public final void execute()
	{
		GameCanvas.showMessage("Gửi tin nhắn thất bại");
	}
}
