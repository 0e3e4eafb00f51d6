/*
 * Button that paints no text: it draws the message-box image with its top-left at (n, n2), then
 * wheel 5 inset five pixels right and down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconButton extends Button
{
    IconButton(final GardenScreen gardenScreen, final String text, final Action action) {
        super(text, action);
    }
    
    @Override
    public final void paint(final Graphics graphics, final int n, final int n2) {
        final GameImages instance = GameImages.instance;
        graphics.drawImage(instance.imgMessageBox, n, n2, 0);
        GameImages.instance.drawWheel(graphics, 5, n + 5, n2 + 5, 0);
    }
}
