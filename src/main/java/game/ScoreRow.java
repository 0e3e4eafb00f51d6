package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScoreRow extends Item {
   public int score;
   public int value;

   /**
    * Parse errors propagate to the caller. Leading fields are parsed only to check them, and kinds
    * not listed leave value unchanged.
    */
   public final void setValue(String text) {
      String[] parts;
      // only the last comma-separated field is kept as the target value
      switch(this.kind) {
      // For example, kind 2 with "3,4,10" sets value to 10, and kind 1 with "3,10" also sets 10.
      case 2:
         parts = Text.splitByDelimiter(text, ",");
         Integer.parseInt(parts[0]);
         Integer.parseInt(parts[1]);
         this.value = Integer.parseInt(parts[2]);
         return;
      case 1:
      case 3:
      case 4:
         parts = Text.splitByDelimiter(text, ",");
         Integer.parseInt(parts[0]);
         this.value = Integer.parseInt(parts[1]);
         return;
      case 5:
      case 6:
      case 7:
         this.value = Integer.parseInt(text);
         return;
      default:
      }
   }

   public final void paintHeader(Graphics g, int x, int y) {
   }

   public final void paintRow(Graphics g, int x, int y, int width, int height) {
      int textY = y + 18;
      Image icon = Images.instance.infoIcon;
      g.drawImage(icon, x + 5, textY, 6);
      // Once score reaches value it is capped there and highlight 1 is drawn, so 12 against 10
      // shows "10 / 10".
      if (this.score >= this.value) {
         Images.instance.drawHighlight(g, 1, x + 8, y + 10, 0);
         this.score = this.value;
      }

      String progress = new StringBuffer(String.valueOf(this.score)).append(" / ").append(this.value).toString();
      Text.drawRenderedText(g, progress, x + width - 5, textY - 10, 65280, 0, 8);
      // The name gets whatever width remains after the progress text, the icon and 20 px of
      // padding.
      width = width - Text.arialPainter.getStringWidth(progress) - 20 - icon.getWidth();
      String[] lines;
      // Names that wrap to two or more lines start 7 px higher and advance 15 px per line.
      if ((lines = Text.arialFont.wrapText(this.name, width)).length >= 2) {
         textY -= 7;
         String[] lineArray = lines;
         int lineCount = lines.length;

         for(int i = 0; i < lineCount; ++i) {
            String line = lineArray[i];
            Text.drawRenderedText(g, line, x + 10 + icon.getWidth(), textY, 16776960, 0, 6);
            textY += 15;
         }

      } else {
         Text.drawRenderedText(g, this.name, x + 10 + icon.getWidth(), textY, 16776960, 0, 6);
      }
   }

   public final void paintFooter(Graphics g, int x, int y) {
   }
}
