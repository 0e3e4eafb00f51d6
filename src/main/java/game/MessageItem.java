/*
 * Soft-key item drawn only as the button image plus frame 8 of the icon sheet inset 5 pixels; its
 * text is not painted here.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class MessageItem extends MenuItem {
    MessageItem(final String s, final Callback callback) {
        super(s, callback);
    }

    public final void paint(final Graphics g, final int x, final int y) {
        g.drawImage(Images.instance.buttonImage, x, y, 0);
        Images.instance.iconSheet.drawFrame(8, x + 5, y + 5, 0, g);
    }
}
