/*
 * Asks the user to confirm going to the update page and hands the follow-up to
 * OpenUpdateUrlAction.
 */
package unnamed;

import main.GameCanvas;

public final class ConfirmUpdateAction implements Action
{
    private GameScreen owner;
    
    ConfirmUpdateAction(final GameScreen owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        // The confirm action only runs if the user accepts, so cancelling leaves the app running.
        GameCanvas.showConfirm("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new OpenUpdateUrlAction(this));
    }
}
