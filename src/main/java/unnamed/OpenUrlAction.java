/*
 * Closes the dialog and passes GardenScreen.pendingTitle to platformRequest, then ends the MIDlet.
 * If the request throws ConnectionNotFoundException, the MIDlet is not ended and the trace is
 * printed.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class OpenUrlAction implements Action
{

    public final void execute()
    {
        try {
            GameCanvas.closeDialog();
            SkyGardenMidlet.instance.platformRequest(GardenScreen.pendingTitle);
            SkyGardenMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
        }

    }

    OpenUrlAction(GardenScreen _table)
    {
    }
}
