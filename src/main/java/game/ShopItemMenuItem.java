/*
 * Menu item for an owned toy. It paints the button image first and then the toy's own item sprite
 * at the same position, on top of it.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ShopItemMenuItem extends MenuItem {

    private final AnimatedMarker marker;

    ShopItemMenuItem(ShopListAction shoplistaction, String s, Callback callback, AnimatedMarker animatedmarker) {
        super(s, callback);
        marker = animatedmarker;
    }

    public final void paint(Graphics g, int i, int j) {
        g.drawImage(Images.instance.buttonImage, i, j, 0);
        marker.item.draw(g, i, j);
    }
}
