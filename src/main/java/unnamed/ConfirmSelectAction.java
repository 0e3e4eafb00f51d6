/*
 * Applies the server picked in the cached list. It copies the entry's host, and its id as the
 * port, into the MIDlet's static connection settings, closes the cache, marks the network client
 * disconnected and reconnects from the owner's screen.
 */
package unnamed;

import main.SkyGardenMidlet;

public final class ConfirmSelectAction implements Action
{
    private ShowConfirmAction owner;
    
    ConfirmSelectAction(final ShowConfirmAction owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        perform();
    }
    
    public final void perform() {
        // The cast throws ClassCastException if the current selection is not a ServerEntry.
        final ServerEntry serverEntry = (ServerEntry)Cache.getInstance().getSelected();
        SkyGardenMidlet.serverHost = serverEntry.host;
        SkyGardenMidlet.serverPort = serverEntry.id;
        Cache.getInstance().close();
        NetworkClient.getInstance().connected = false;
        GameScreen.connect(this.owner.screen);
    }
}
