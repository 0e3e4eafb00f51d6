/*
 * A button that ignores its screen argument and paints as the message-box image, with wheel frame
 * 9 drawn five pixels inside.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconItem extends Button {
    IconItem(GardenScreen screen, String text, Action action) {
        super(text, action);
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(GameImages.instance.imgMessageBox, x, y, 0);
        GameImages.instance.drawWheel(g, 9, x + 5, y + 5, 0);
    }
}
