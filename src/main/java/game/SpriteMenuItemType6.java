/*
 * Menu entry that keeps MenuItem's label and action. paint draws the shared button image, then
 * highlight 6 inset 5 pixels right and down.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SpriteMenuItemType6 extends MenuItem {
    SpriteMenuItemType6(Game screen, String label, Callback action) {
        super(label, action);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Images.instance.buttonImage, x, y, 0);
        Images.instance.drawHighlight(g, 6, x + 5, y + 5, 0);
    }
}
