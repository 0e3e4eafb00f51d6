/*
 * Opens the update page, saves game state and exits the app once the update prompt is accepted.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class OpenUpdateUrlAction implements Action
{
    private ConfirmUpdateAction owner;
    
    OpenUpdateUrlAction(final ConfirmUpdateAction owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        try {
            GameCanvas.closeDialog();
            // If the platform cannot handle the URL, the exception skips saving and exiting, so
            // the app keeps running and only prints the stack trace.
            SkyGardenMidlet.instance.platformRequest(SkyGardenMidlet.baseUrl);
            // Saving comes before notifyDestroyed, since nothing runs after the MIDlet ends.
            GameScreen.saveState();
            SkyGardenMidlet.instance.notifyDestroyed();
        }
        catch (ConnectionNotFoundException cause) {
            ((Throwable)cause).printStackTrace();
        }
    }
}
