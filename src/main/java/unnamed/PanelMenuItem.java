/*
 * A menu button that draws the message-box image, then the pet's info at the same origin. The
 * ShopListAction2 argument is not kept.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PanelMenuItem extends Button
{

    public final void paint(Graphics g, int x, int y)
    {
        g.drawImage(GameImages.instance.imgMessageBox, x, y, 0);
        renderer.info.paint(g, x, y);
    }

    PanelMenuItem(ShopListAction2 _ShopListAction2, String s, Action action, BattlePet _trainer)
    {
        super(s, action);
        renderer = _trainer;
    }

    private final BattlePet renderer;
}
