/*
 * Buy-prompt action for a garden plot: it opens the garden screen's item picker with arguments 3
 * and 0, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ConfirmBuyAction implements Action
{
    private DigPlotAction owner;
    
    ConfirmBuyAction(final DigPlotAction digPlotAction2) {
        this.owner = digPlotAction2;
    }
    
    @Override
    public final void execute() {
        this.owner.owner.openItemPicker(3, 0);
        GameCanvas.closeDialog();
    }
}
