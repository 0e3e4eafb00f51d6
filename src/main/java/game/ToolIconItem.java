/*
 * Menu item painted as the button image with bottom slot image 2 drawn 5 px inside it; the Game
 * argument is ignored.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ToolIconItem extends MenuItem {

    ToolIconItem(Game gardenscreen, String s, Callback callback) {
        super(s, callback);
    }

    public final void paint(Graphics g, int i, int j) {
        g.drawImage(Images.instance.buttonImage, i, j, 0);
        Images.instance.drawBottomSlot(g, 2, i + 5, j + 5, 0);
    }
}
