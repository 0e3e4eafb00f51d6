/*
 * Menu entry painted as the shared button image with frame 6 of the icon sheet inset by 5px. The
 * label and callback are passed to MenuItem.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SecondaryIconButton extends MenuItem {
    SecondaryIconButton(
            Game taskPanel, String label, Callback callback) {
        super(label, callback);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Images.instance.buttonImage, x, y, 0);
        Images.instance.iconSheet.drawFrame(6, x + 5, y + 5, 0, g);
    }
}
