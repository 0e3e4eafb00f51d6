/*
 * Garden menu button whose draw paints only the message-box background and wheel frame 6 inset 5
 * pixels; the label is not drawn here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ToolMenuItem extends Button {
   ToolMenuItem(final GardenScreen owner, final String label, final Action action) {
      super(label, action);
   }

   public final void draw(final Graphics g, final int x, final int y) {
      g.drawImage(GameImages.instance.imgMessageBox, x, y, 0);
      GameImages.instance.drawWheel(g, 6, x + 5, y + 5, 0);
   }
}
