package game;

import javax.microedition.lcdui.Graphics;

public final class PotionIconItem extends MenuItem {

    PotionIconItem(GardenScreen gardenscreen, String s, Callback callback) {
        super(s, callback);
    }

    public final void paint(Graphics g, int i, int j) {
        g.drawImage(GameResources.instance.icon, i, j, 0);
        GameResources.instance.drawHighlight(g, 5, i + 5, j + 5, 0);
    }
}
