/*
 * Menu button that draws the frame image with the given item's sprite at the same corner, so each
 * seed entry shows its picture.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemCommand extends Button {

   private final AnimatedCell item;


   ItemCommand(ShowItemsAction owner, String label, Action action, AnimatedCell item) {
      super(label, action);
      this.item = item;
   }

   public final void paintButton(Graphics graphics, int x, int y) {
      graphics.drawImage(GameImages.instance.buttonFrame, x, y, 0);
      this.item.sprite.paint(graphics, x, y);
   }
}
