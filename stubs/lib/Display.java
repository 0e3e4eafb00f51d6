// Stand-in for the runtime of the J2ME conversion tool the game was run through:
// a wrapper of the MIDP Display of a lib.MIDlet.
package lib;

import javax.microedition.lcdui.Displayable;

public final class Display {
    private final javax.microedition.lcdui.Display display;

    private Display(javax.microedition.lcdui.Display display) {
        this.display = display;
    }

    public static Display getDisplay(MIDlet midlet) {
        return new Display(javax.microedition.lcdui.Display.getDisplay(midlet));
    }

    public void setCurrent(Displayable displayable) {
        display.setCurrent(displayable);
    }

    public boolean vibrate(int duration) {
        return display.vibrate(duration);
    }
}
