/*
 * Menu button drawn as the shared button image, with drawHighlight index 3 placed 5 pixels in from
 * its top-left corner.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class FifthIconButton extends MenuItem
{
    FifthIconButton(Game screen, String s, Callback action)
    {
        super(s, action);
    }

    public final void paint(Graphics g, int i, int j)
    {
        g.drawImage(Images.instance.buttonImage, i, j, 0);
        Images.instance.drawHighlight(g, 3, i + 5, j + 5, 0);
    }
}
