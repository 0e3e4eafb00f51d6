/*
 * Shows a confirm prompt about support updates; accepting runs ForwardAction with this action as
 * its owner.
 */
package unnamed;

import main.GameCanvas;

public final class UpdateSupportAction implements Action
{
    private GameScreen screen;
    
    UpdateSupportAction(final GameScreen owner) {
        this.screen = owner;
    }
    
    @Override
    public final void execute() {
        GameCanvas.showConfirm("Cập nhật các bản hỗ trợ game tại \n www.support.example", new ForwardAction(this));
    }
}
