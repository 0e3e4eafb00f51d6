/*
 * Action that shows a fixed dialog reporting that sending a message failed.
 */
package unnamed;

import main.GameCanvas;

public final class NotifySendFailure implements Action
{
    NotifySendFailure(final LoginScreen loginScreen) {
    }
    
    @Override
    public final void execute() {
        GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }
}
