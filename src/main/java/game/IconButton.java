package game;

import javax.microedition.lcdui.Graphics;

public final class IconButton extends MenuItem {
    IconButton(GardenScreen garden, String label, Callback action) {
        super(label, action);
    }

    public final void paint(Graphics g, int x, int y) {
		g.drawImage(GameResources.instance.slotFrame, x, y, 0);
        GameResources.instance.drawHighlight(g, 10, x + 5, y + 5, 0);
    }
}
