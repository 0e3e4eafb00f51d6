// Stand-in for the runtime of the J2ME conversion tool the game was run through:
// the MIDP native text editor.
package lib;

public class TextBox extends javax.microedition.lcdui.TextBox {

    public TextBox(String title, String text, int maxSize, int constraints) {
        super(title, text, maxSize, constraints);
    }
}
