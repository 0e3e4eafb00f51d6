/*
 * Shows a fixed send-success message; the screen argument is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class SendSuccessAction implements Action
{
	SendSuccessAction(PasswordScreen screen)
	{
	}

	public final void execute()
	{
		GameCanvas.showMessage("Gửi tin nhắn thành công");
	}
}
