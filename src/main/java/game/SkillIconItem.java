/*
 * Menu item painted as the button image with highlight frame 9 drawn 5 px inside it; the Game
 * argument is ignored.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SkillIconItem extends MenuItem {

    SkillIconItem(Game gardenscreen, String s, Callback callback) {
        super(s, callback);
    }

    public final void paint(Graphics g, int i, int j) {
        g.drawImage(Images.instance.buttonImage, i, j, 0);
        Images.instance.drawHighlight(g, 9, i + 5, j + 5, 0);
    }
}
