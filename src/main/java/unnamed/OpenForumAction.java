/*
 * Opens the forum in the platform browser, passing the player's session data, then saves and exits
 * the app. It runs when the user accepts the confirm from OpenForumPromptAction. The data is
 * joined into one string, encoded with the forum key and appended to the forum URL.
 */
package unnamed;

import javax.microedition.io.ConnectionNotFoundException;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class OpenForumAction implements Action
{
    private OpenForumPromptAction owner;
    
    OpenForumAction(final OpenForumPromptAction owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        try {
            // The confirm dialog is closed before the browser request is made.
            GameCanvas.closeDialog();
            // Fields are joined by "|" in a fixed order: display name, token, the two money
            // values, scale factor; for example "abc|t|10|20|2".
            final String string = new StringBuffer(String.valueOf(SkyGardenMidlet.dataStore.displayName)).append("|").append(SkyGardenMidlet.dataStore.token).append("|").append(SkyGardenMidlet.dataStore.money[0]).append("|").append(SkyGardenMidlet.dataStore.money[1]).append("|").append(SkyGardenMidlet.scaleFactor).toString();
            final String url = new StringBuffer(String.valueOf(SkyGardenMidlet.dataStore.forumUrl)).append(MenuManager.getInstance().encode(SkyGardenMidlet.dataStore.forumKey, string)).toString();
            // MIDP's platformRequest throws ConnectionNotFoundException if the URL cannot be
            // handled; the save and exit below are then skipped and the app keeps running.
            SkyGardenMidlet.instance.platformRequest(url);
            final OpenForumPromptAction openForumPromptAction = this.owner;
            // State is saved through the owner chain before notifyDestroyed, because the MIDlet
            // ends right after.
            openForumPromptAction.owner.owner.save();
            SkyGardenMidlet.instance.notifyDestroyed();
        }
        catch (ConnectionNotFoundException cause) {
            ((Throwable)cause).printStackTrace();
        }
    }
}
