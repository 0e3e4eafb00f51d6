/*
 * A menu button that paints the message-box image, then wheel frame 2 inset by five pixels. The
 * screen argument is unused.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class HelpMenuItem extends Button
{

    public final void paint(Graphics g, int x, int y)
    {
        g.drawImage(GameImages.instance.imgMessageBox, x, y, 0);
        GameImages.instance.drawWheel(g, 2, x + 5, y + 5, 0);
    }

    HelpMenuItem(GardenScreen screen, String s, Action action)
    {
        super(s, action);
    }
}
