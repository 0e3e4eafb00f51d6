/*
 * Shows a message when collectLabels returns no entries for the screen's plants. Otherwise it asks
 * for confirmation, whose accept handler is a DismissDialogAction bound to this action.
 */
package game;

import game.main.GameScreen;

public final class HarvestAllAction implements Callback {
    private Game screen;
    HarvestAllAction(Game screen) {
        this.screen = screen;
    }

    public final void execute()
    {
        if (Game.collectLabels(screen.plants).size() < 1)
        {
            GameScreen.showMessage("Chưa có hoa đến thời kỳ thu hoạch");
            return;
        }

        GameScreen.showConfirm("Thu hoạch toàn bộ mất 1 dina,bạn có đồng ý không?", new DismissDialogAction(this));
    }
}
