/*
 * Menu item for one owned seed: it paints the shared button image, then draws that seed's crop at
 * the same position on top of it.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ItemCell extends MenuItem {
   
    ItemCell(PurchaseMenu menu, String label, Callback action, SeedItem plant) {
        super(label, action);
        this.plant = plant;
    }

    public final void paint(Graphics g, int x, int y) {
        g.drawImage(Images.instance.buttonImage, x, y, 0);
        this.plant.crop.draw(g, x, y);
    }

    private final SeedItem plant;
}
