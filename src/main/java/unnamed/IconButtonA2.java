/*
 * Button drawn as the message-box image, with wheel frame 10 placed 5 pixels in from its top-left
 * corner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconButtonA2 extends Button {

    IconButtonA2(GardenScreen owner, String label, Action screen) {
        super(label, screen);
    }

    public final void paintButton(Graphics g, int x, int y) {
        g.drawImage(GameImages.instance.imgMessageBox, x, y, 0);
        GameImages.instance.drawWheel(g, 10, x + 5, y + 5, 0);
    }
}
