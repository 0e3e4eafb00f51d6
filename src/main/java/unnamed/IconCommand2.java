/*
 * Button that paints the frame image with panel frame 2 inset by 5 pixels; the label is passed on
 * unchanged.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconCommand2 extends Button {

   IconCommand2(GardenScreen screen, String label, Action action) {
      super(label, action);
   }

   public final void paintButton(Graphics graphics, int x, int y) {
      graphics.drawImage(GameImages.instance.buttonFrame, x, y, 0);
      GameImages.instance.drawPanelBottom(graphics, 2, x + 5, y + 5, 0);
   }
}
