package game;

import javax.microedition.lcdui.Graphics;

public final class ToolIconItem extends MenuItem {

    ToolIconItem(GardenScreen gardenscreen, String s, Callback callback) {
        super(s, callback);
    }

    public final void paint(Graphics g, int i, int j) {
        g.drawImage(GameResources.instance.icon, i, j, 0);
        GameResources.instance.drawBottomSlot(g, 2, i + 5, j + 5, 0);
    }
}
