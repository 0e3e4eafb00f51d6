/*
 * Switches the canvas to the shared panel screen; the constructor argument is not kept.
 */
package unnamed;

import main.GameCanvas;

public final class OpenPanelAction implements Action
{
    OpenPanelAction(GameScreen owner) {
    }
    
    @Override
    public final void perform() {
        GameCanvas.showScreen(Images.panelScreen);
    }
}
