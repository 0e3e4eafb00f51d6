/*
 * Menu button drawn as the shared button image, with icon sheet frame 2 placed 5 pixels in from
 * its top-left corner.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class FirstIconButton extends MenuItem
{
    FirstIconButton(Game screen, String s, Callback action)
    {
        super(s, action);
    }

    public final void paint(Graphics g, int x, int y)
    {
        g.drawImage(Images.instance.buttonImage, x, y, 0);
        Images.instance.iconSheet.drawFrame(2, x + 5, y + 5, 0, g);
    }
}
