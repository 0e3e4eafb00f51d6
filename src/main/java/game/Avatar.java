/*
 * Holds an avatar's icon and builds its text lines and size; drawAt draws nothing.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Avatar extends ItemBase {

   public Avatar() {
      this.icon = new ListItems();
   }

   public final void drawAt(Graphics g, int x, int y, int rowWidth, int rowHeight) {}

   /**
    * Despite its name, it refills lines with the name, then "Gold n" if values[0] is positive and
    * "Dina n" if values[1] is positive. Width is the widest line plus 20 and height is fixed at
    * 70, so widths 40 and 55 give width 75.
    */
   public final void clearLines() {
      if(this.lines != null) {
         this.lines.removeAllElements();
         this.lines = null;
      }

      this.lines = new Vector();
      this.lines.addElement(this.name);
      if(this.values[0] > 0) {
         this.lines.addElement((new StringBuffer("Gold ")).append(this.values[0]).toString());
      }

      if(this.values[1] > 0) {
         this.lines.addElement((new StringBuffer("Dina ")).append(this.values[1]).toString());
      }

      // Starting at -999 lets the first line's width always win.
      int maxWidth = -999;
      int size = this.lines.size();

      for(int index = 0; index < size; ++index) {
         String line = (String)this.lines.elementAt(index);
         int lineWidth = Text.arialPainter.getStringWidth(line);
         if(lineWidth > maxWidth) {
            maxWidth = lineWidth;
         }
      }

      this.width = maxWidth + 20;
      this.height = 70;
   }
}
