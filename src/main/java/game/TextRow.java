package game;

import javax.microedition.lcdui.Graphics;

public final class TextRow extends Item {
   public String text;

   public final void paintRow(Graphics g, int x, int y, int width, int height) {
      // Only name is drawn. The text field holds a separate value, which ConfirmOkAction uses as
      // the host.
      Text.drawRenderedText(g, this.name, x + 10, y + 18, 0, 0, 6);
   }
}
