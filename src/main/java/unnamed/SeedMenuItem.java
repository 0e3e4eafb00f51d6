/*
 * Garden menu button whose draw paints only the message-box background and wheel frame 3 inset 5
 * pixels; the label is not drawn here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class SeedMenuItem extends Button {
   SeedMenuItem(GardenScreen gardenscreen, String label, Action action) {
      super(label, action);
   }

   public final void draw(Graphics graphics, int x, int y) {
      graphics.drawImage(GameImages.instance.imgMessageBox, x, y, 0);
      GameImages.instance.drawWheel(graphics, 3, x + 5, y + 5, 0);
   }
}
