/*
 * Base inventory entry that adds quantity, kind, a pressed flag and selection to Card, plus
 * list-row and tooltip drawing. drawAt writes the wrapped name into a row, and drawOverlay draws a
 * 120 by 50 tooltip with name and quantity, moved back inside the screen.
 */
package game;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;

public class Item extends Card {

   protected int tick = 0;
   protected boolean pressed = false;
   public int quantity;
   public byte kind;
   public boolean selected;
   private ItemBase owner = null;


   /**
    * Despite its name, this sets the pressed flag.
    */
   public void setVisible(boolean pressed) {
      this.pressed = pressed;
   }

   public void setId(int id) {
      this.objectId = id;
   }

   public void draw(Graphics g, int x, int y) {}

   /**
    * Wrapping uses rowWidth minus 4 for the 2-pixel inset; a name of two or more lines starts 7
    * pixels higher and steps 15 per line.
    */
   public void drawAt(Graphics g, int x, int y, int rowWidth, int rowHeight) {
      String[] wrapped = Text.arialFont.wrapText(this.name, rowWidth - 4);
      int textY = y + 18;
      if(wrapped.length >= 2) {
         textY -= 7;

         for(int index = 0; index < wrapped.length; ++index) {
            Text.drawArialText(g, wrapped[index], x + 2, textY, 3801118, 6);
            textY += 15;
         }

         return;
      }
      Text.drawArialText(g, this.name, x + 2, textY, 3801118, 6);
   }

   public void drawOverlay(Graphics g, int x, int y) {
      int shifted = 0;
      // keep the tooltip on screen
      if(y + 50 > GameScreen.screenHeight - 20) {
         // Lifts the box so its bottom sits 20 above the screen bottom: height 320 and y 280 give
         // y = 280 - 30 = 250, and x moves right 32.
         y -= y + 50 - (GameScreen.screenHeight - 20);
         x += 32;
         shifted = 1;
      }

      if(x + 120 > GameScreen.screenWidth) {
         // Clamps the right edge to the screen width and, if the box was already moved down, takes
         // back the 32-pixel sideways shift.
         x -= x + 120 - GameScreen.screenWidth;
         if(shifted != 0) {
            x -= 32;
         }
      }

      ChatPanel.drawTiledPanel(g, x, y, 120, 50, 16485684, 10627840, 1);
      y += 5;
      // Centres the name in the 120-wide box: x + 60 minus half its width.
      Text.drawRenderedText(g, this.name, x + 60 - Text.arialPainter.getStringWidth(this.name) / 2, y, 16711680, 0, 4);
      y += 15;
      Text.drawRenderedText(g, (new StringBuffer("Số lượng ")).append(this.quantity).toString(), x + 5, y, 16776960, 0, 4);
   }
}
