/*
 * Menu button drawn as the shared button image, with icon sheet frame 3 placed 5 pixels in from
 * its top-left corner.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SecondIconButton extends MenuItem
{
    SecondIconButton(Game screen, String s, Callback action)
    {
        super(s, action);
    }

    public final void paint(Graphics g, int i, int j)
    {
        g.drawImage(Images.instance.buttonImage, i, j, 0);
        Images.instance.iconSheet.drawFrame(3, i + 5, j + 5, 0, g);
    }
}
