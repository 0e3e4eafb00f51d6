/*
 * Menu button that paints the shared button image and frame 9 of the icon sheet inset 5 pixels;
 * MenuItem keeps the label and the garden argument is unused.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ToolButtonC extends MenuItem {

   ToolButtonC(Game garden, String label, Callback action) {
      super(label, action);
   }

   public final void paint(Graphics g, int x, int y) {
      g.drawImage(Images.instance.buttonImage, x, y, 0);
      Images.instance.iconSheet.drawFrame(9, x + 5, y + 5, 0, g);
   }
}
