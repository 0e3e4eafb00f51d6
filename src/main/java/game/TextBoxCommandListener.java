/*
 * Command listener for a native text box that edits a scroll list's text. On the command labelled
 * OK, the box's string is copied into the list. On every command, the display goes back to the
 * shared game canvas in full-screen mode.
 */
package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

public final class TextBoxCommandListener implements CommandListener {

    private ScrollList list;
    private final TextBox textBox;

    TextBoxCommandListener(ScrollList l, TextBox textbox) {
        list = l;
        textBox = textbox;
    }

    public final void commandAction(Command command, Displayable displayable) {
        // Commands are matched by label text, so any command not labelled OK leaves the list text
        // unchanged.
        if (command.getLabel().equals("OK")) {
            list.setText(textBox.getString());
        }
        Display.getDisplay(ScrollList.midlet).setCurrent(ScrollList.canvas);
        ScrollList.canvas.setFullScreenMode(true);
    }
}
