/*
 * Button for one crop item: it paints the message-box image, then the item's icon at the same
 * origin, and keeps the crop item only for painting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemButton extends Button {

    private final CropItem panel;

    ItemButton(ListServersAction panel, String c, Action cmd, CropItem cropPanel) {
        super(c, cmd);
        this.panel = cropPanel;
    }

    public final void paintButton(Graphics g, int x, int y) {
        g.drawImage(GameImages.instance.imgMessageBox, x, y, 0);
        this.panel.icon.draw(g, x, y);
    }
}
