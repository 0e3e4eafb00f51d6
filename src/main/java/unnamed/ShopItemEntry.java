/*
 * Seed menu entry that draws the message-box background and then the plant's own image at the same
 * origin. Label and action go to Button.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShopItemEntry extends Button {
   private final DecorationItem plant;
   ShopItemEntry(final ShopListAction owner, final String label, final Action action, final DecorationItem plant) {
      super(label, action);
      this.plant = plant;
   }

   public final void draw(final Graphics g, final int x, final int y) {
      g.drawImage(GameImages.instance.imgMessageBox, x, y, 0);
      this.plant.draw(g, x, y);
   }
}
