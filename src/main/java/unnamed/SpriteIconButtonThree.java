/*
 * Button whose icon is the slot background image, with the shared wheel drawing for index 3 placed
 * 5 pixels in from its top-left corner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SpriteIconButtonThree extends Button {

    SpriteIconButtonThree(final GardenScreen gardenScreen, final String s, final Action action) {
        super(s, action);
    }

    public final void paintIcon(final Graphics graphics, final int x, final int y) {

        graphics.drawImage(GameImages.instance.slotBack, x, y, 0);

        GameImages.instance.drawWheel(graphics, 3, x + 5, y + 5, 0);
    }
}
