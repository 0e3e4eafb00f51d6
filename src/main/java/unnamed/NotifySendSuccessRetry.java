/*
 * Action that shows a fixed dialog reporting that a message was sent successfully.
 */
package unnamed;

import main.GameCanvas;

public final class NotifySendSuccessRetry implements Action
{
    NotifySendSuccessRetry(final LoginScreen loginScreen) {
    }
    
    @Override
    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thành công");
    }
}
