/*
 * Switches the canvas to the shared panel screen; the owner passed in is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class OpenPanelAction implements Action
{
    OpenPanelAction(GameScreen owner) {
    }
    
    @Override
    public final void execute() {
        GameCanvas.showScreen(Images.panelScreen);
    }
}
