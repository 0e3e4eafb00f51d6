/*
 * Fills the shared resources dialog with a title and a SetBetAction, then shows it.
 */
package unnamed;

import main.GameCanvas;

public final class BetAmountAction implements Action
{

    BetAmountAction(MainMenuAction2 mainmenuaction2)
    {
    }

    public final void execute()
    {
        GameCanvas.resources.setup("Ti\u1EC1n c\u01B0\u1EE3c", new SetBetAction(this), 1);
        GameCanvas.resources.show();
    }
}
