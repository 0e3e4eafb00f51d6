/*
 * Resets the panel target's selection to 0, 0, then closes the dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ResetPanelAction implements Action
{

    public final void execute()
    {
        panel.target.setSelection(0, 0);
        GameCanvas.closeDialog();
    }

    private ShopListAction2 panel;

    ResetPanelAction(ShopListAction2 _panel)
    {
        panel = _panel;
    }
}
