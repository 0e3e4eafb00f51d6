/*
 * Listener for a native TextBox edit. An OK command copies the box's text into the scroll panel
 * and any other command discards it; either way, the display returns to the shared canvas in
 * full-screen mode.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;

public final class TextBoxListener implements CommandListener
{
    private ScrollPanel textScreen;
    private final TextBox textBox;
    
    TextBoxListener(final ScrollPanel textScreen, final TextBox textBox) {
        this.textScreen = textScreen;
        this.textBox = textBox;
    }
    
    public final void commandAction(final Command command, final Displayable displayable) {
        // Commands are matched by label text, so the confirming command must be labelled exactly
        // "OK".
        if (command.getLabel().equals("OK")) {
            this.textScreen.setText(this.textBox.getString());
        }
        Display.getDisplay(ScrollPanel.midlet).setCurrent(ScrollPanel.canvas);
        // Full-screen mode is set again after the canvas becomes current.
        ScrollPanel.canvas.setFullScreenMode(true);
    }
}
