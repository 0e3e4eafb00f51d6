/*
 * Draws a centred dialog box with an optional column of numbered rows, a chat tab strip with
 * overlapping tabs, and a set of public static frame, bar and panel painters. show fixes the box
 * geometry and the caption. updateSelection later changes the caption and scrolls the tab strip so
 * the selected tab stays in view. paint or paintList then draw from that state. The static
 * painters rely on the tile sheet, bar image and colour table that cinitclone builds when the
 * class loads; after clears nulls them, cinitclone has to run again before any of them draw.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import main.GameCanvas;

public final class ChatBox {

   /**
    * Caption text; its width drives textWidth, and paintList draws it on the selected tab.
    */
   private String text = "";
   /**
    * Index of the selected row or tab; paint highlights this row and paintList draws this tab on
    * top of its neighbours.
    */
   public int selected;
   /**
    * Number of rows or tabs; paint draws the numbered row column only when this is above 1.
    */
   private int count;
   private int width;
   private int height;
   private int x;
   private int y;
   private static ChatBox instance;
   /**
    * First tab index shown in the strip; columns are counted from here, so tab scrollStart sits in
    * column 0.
    */
   public int scrollStart = 0;
   /**
    * How many 10 px tab columns fit, from (width - textWidth) / 10; it can be zero or negative for
    * a narrow box.
    */
   public int visibleCount;
   private static TileSheet tiles;
   /**
    * Width of one tab: the caption width plus 10, and at least 40. Tabs are spaced 10 px apart, so
    * neighbouring tabs overlap.
    */
   private int textWidth;
   /**
    * Step added to scrollOffset on each paintList call: -1 or 1 while a long label scrolls, and 0
    * when the label fits.
    */
   private int scrollDir = -1;
   /**
    * Horizontal shift of the selected tab's label, kept between -overflow and 0.
    */
   private int scrollOffset = 0;
   private static Image barImage;
   /**
    * Palette read by the painters: indexes 0 and 1 are the outer fill and border, and indexes 2
    * and 3 are the inner panel fill and border.
    */
   private static int[] colors;

   /**
    * Lazily creates one shared instance; the constructor stays public, so other instances can
    * still exist beside it.
    */
   public static ChatBox getInstance() {
      if(instance == null) {
         instance = new ChatBox();
      }

      return instance;
   }

   public ChatBox() {
   }

   /**
    * Resets geometry and scrolling for a new box centred on GameCanvas.centerX and centerY.
    * Example: width 200 and a 25 px caption give textWidth 40 (35 raised to the floor), so
    * visibleCount = 160 / 10 = 16. The selection and scrollStart go back to 0.
    */
   public final void show(String text, int width, int height, int count) {
      this.text = text;
      this.width = width;
      this.height = height;
      this.count = count;
      this.textWidth = BitmapFont.arialFont.stringWidth(this.text) + 10;
      if(this.textWidth < 40) {
         this.textWidth = 40;
      }

      this.x = GameCanvas.centerX - this.width / 2;
      this.y = GameCanvas.centerY - this.height / 2;
      this.selected = 0;
      this.visibleCount = (this.width - this.textWidth) / 10;
      this.scrollStart = 0;
   }

   /**
    * textWidth only grows here, so tabs never shrink while the box is open; visibleCount is
    * recomputed only when it does grow.
    */
   public final void updateSelection(String text, int selected) {
      this.text = text;
      int newWidth;
      if((newWidth = BitmapFont.arialFont.stringWidth(this.text) + 10) > this.textWidth) {
         this.textWidth = newWidth;
         this.visibleCount = (this.width - this.textWidth) / 10;
      }

      this.selected = selected;
      // When the selection lies at or past visibleCount, the window slides so the selection
      // becomes the last visible column. Example: visibleCount 5 and selected 7 give scrollStart
      // 3, showing tabs 3 to 7. This step is skipped when visibleCount is not positive.
      if(this.selected >= this.visibleCount && this.visibleCount > 0) {
         this.scrollStart = this.selected - (this.visibleCount - 1);
      }

      // Moving left past the window start snaps the window so the selection becomes the first
      // column.
      if(this.selected < this.scrollStart) {
         this.scrollStart = this.selected;
      }

   }

   public final void setCount(int count) {
      this.count = count;
   }

   public final void paint(Graphics graphics) {
      // Clears any translation and opens the clip to the whole screen, because the box uses
      // absolute coordinates.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      int titleWidth;
      // The title frame is the caption width plus 20, at least 100 wide, centred over the box and
      // 17 px tall.
      if((titleWidth = BitmapFont.arialFont.stringWidth(this.text) + 20) < 100) {
         titleWidth = 100;
      }

      drawFrame(graphics, this.x + this.width / 2 - titleWidth / 2, this.y, titleWidth, 17, 16485684, 5512199, 1, 0);
      BitmapFont.drawArial(graphics, this.text, this.x + this.width / 2, this.y + 2, 3801118, 1);
      if(this.count > 1) {
         // Rows are 20 px tall with a 1 px gap, and the whole column is centred vertically on the
         // box. Example: count 3 gives listHeight 60 and rows at listTop + 1, + 22 and + 43.
         int listHeight = 20 * this.count;
         int listTop = this.y + this.height / 2 - listHeight / 2;

         for(int index = 0; index < this.count; ++index) {
            int rowY = listTop + index * 20 + index + 1;
            // Rows start 30 px left of the box, are 50 px wide and are open on the right (mode 2),
            // so drawBox covers them from x onward wherever they overlap it.
            if(index == this.selected) {
               drawFrame(graphics, this.x - 30, rowY, 50, 20, 15203124, 5512199, 2, 2);
            } else {
               drawFrame(graphics, this.x - 30, rowY, 50, 20, 16485684, 5512199, 1, 2);
            }

            BitmapFont.drawWithFont(graphics, (new StringBuffer()).append(index).toString(), this.x - 15, rowY + 2, 16776960, 0, 1);
         }
      }

      // Drawn last, so the box body lies over the right ends of the rows and the bottom 2 px of
      // the title frame.
      drawBox(graphics, this.x, this.y + 15, this.width, this.height - 12);
   }

   // mode 0: full frame, 1: bottom corners only, 2: frame open on the right side
   public static void drawFrame(Graphics graphics, int x, int y, int w, int h, int fillColor, int borderColor, int style, int mode) {
      switch(mode) {
      case 0:
         tiles.drawTile(0 + (style << 2), x, y, 0, graphics);
         tiles.drawTile(1 + (style << 2), x + w - 8, y, 0, graphics);
         graphics.setColor(fillColor);
         graphics.fillRect(x + 8, y, w - 16, 8);
         // Mode 0 keeps square bottom corners: the bottom band spans the full width and stops 1 px
         // short, leaving the last row for the border line.
         graphics.fillRect(x, y + h - 8, w, 7);
         graphics.fillRect(x, y + 8, w, h - 16);
         graphics.setColor(borderColor);
         graphics.fillRect(x + 8, y, w - 16, 1);
         graphics.fillRect(x, y + h - 1, w, 1);
         graphics.fillRect(x, y + 8, 1, h - 8);
         graphics.fillRect(x + w - 1, y + 8, 1, h - 8);
         return;
      case 1:
         tiles.drawTile(2 + (style << 2), x, y + h - 8, 0, graphics);
         tiles.drawTile(3 + (style << 2), x + w - 8, y + h - 8, 0, graphics);
         return;
      case 2:
         tiles.drawTile(0 + (style << 2), x, y, 0, graphics);
         tiles.drawTile(2 + (style << 2), x, y + h - 8, 0, graphics);
         graphics.setColor(fillColor);
         // Mode 2 rounds only the left corners; the fill runs to the right edge and no right
         // border is drawn.
         graphics.fillRect(x + 8, y, w - 8, 8);
         graphics.fillRect(x + 8, y + h - 8, w - 8, 8);
         graphics.fillRect(x, y + 8, w, h - 16);
         graphics.setColor(borderColor);
         graphics.fillRect(x + 8, y, w - 8, 1);
         graphics.fillRect(x + 8, y + h - 1, w - 8, 1);
         graphics.fillRect(x, y + 8, 1, h - 16);
         break;
      default:
         break;
      }
   }

   /**
    * Paints the outer frame, the tabs, the inner panel, the caption, the selected chat tab's
    * label, dashed separators and a hint. Because tabs overlap, the drawing order decides which
    * edges show: tabs left of the selection are drawn left to right, tabs right of it are drawn
    * right to left, and the selected tab comes last, so it ends up on top.
    */
   public final void paintList(Graphics graphics) {
      int column;
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      drawFramed(graphics, this.x, this.y, this.width, this.height, colors[0], colors[1], 0);

      int tab;
      // Tabs before the selection get only the left corner tile 4 and a 10 px lower band.
      for(tab = this.scrollStart; tab < this.selected; ++tab) {
         column = tab - this.scrollStart;
         tiles.drawTile(4, this.x + 3 + column * 10, this.y + 3, 0, graphics);
         graphics.setColor(colors[2]);
         graphics.fillRect(this.x + 11 + column * 10, this.y + 3, this.textWidth - 16, 8);
         graphics.fillRect(this.x + 3 + column * 10, this.y + 11, this.textWidth - 1, 10);
         graphics.setColor(colors[3]);
         graphics.fillRect(this.x + 11 + column * 10, this.y + 3, this.textWidth - 16, 1);
         graphics.fillRect(this.x + 3 + column * 10, this.y + 11, 1, this.y + 11);
         graphics.fillRect(this.x + 2 + this.textWidth + column * 10, this.y + 11, 1, this.y + 11);
      }

      // Picks the last tab drawn: count - 1 when there are fewer tabs than visibleCount, otherwise
      // the last visible column. Example: visibleCount 5, scrollStart 3 and selected 7 give an end
      // of 8, so the first loop drew tabs 3 to 6 and this loop draws only tab 7, in column 4.
      if((tab = this.count) >= this.visibleCount) {
         tab = this.visibleCount + this.scrollStart;
      }

      for(tab -= 1; tab >= this.selected; --tab) {
         column = tab - this.scrollStart;
         // Only the selected tab gets a left corner here; each tab to its right has its left edge
         // covered by the tab drawn after it.
         if(tab == this.selected) {
            tiles.drawTile(4, this.x + 3 + column * 10, this.y + 3, 0, graphics);
         }

         // The right corner tile 5 sits textWidth - 8 in from the tab's left edge.
         tiles.drawTile(5, this.x + 3 + this.textWidth - 8 + column * 10, this.y + 3, 0, graphics);
         graphics.setColor(colors[2]);
         graphics.fillRect(this.x + 11 + column * 10, this.y + 3, this.textWidth - 16, 8);
         graphics.fillRect(this.x + 3 + column * 10, this.y + 11, this.textWidth - 1, 7);
         graphics.setColor(colors[3]);
         graphics.fillRect(this.x + 11 + column * 10, this.y + 3, this.textWidth - 16, 1);
         graphics.fillRect(this.x + 3 + column * 10, this.y + 11, 1, this.y + 11);
         graphics.fillRect(this.x + 2 + this.textWidth + column * 10, this.y + 11, 1, this.y + 11);
      }

      // The inner panel starts at y + 18. The fill at y + 14 then bridges the selected tab into
      // the panel, covering the panel's top border under that tab only.
      drawFramed(graphics, this.x + 3, this.y + 18, this.width - 6, this.height - 21, colors[2], colors[3], 1);
      graphics.setColor(colors[2]);
      graphics.fillRect(this.x + 4 + (this.selected - this.scrollStart) * 10, this.y + 14, this.textWidth - 2, 10);
      int selectedColumn = this.selected - this.scrollStart;
      // The caption is centred within the selected tab's column.
      BitmapFont.drawWithFont(graphics, this.text, this.x + 3 + this.textWidth / 2 + selectedColumn * 10, this.y + 3 + 10 - 7, 16776960, 0, 1);
      // Narrows the clip to the panel so the scrolling label is cut at its edges; the same margin
      // is taken from both sides, and this clip stays in force for the rest of the method.
      graphics.setClip(this.x + 3, this.y + 17, GameCanvas.screenWidth - 2 * (this.x + 3), GameCanvas.screenHeight - 2 * this.y);
      // getTab is looked up again for each use; nothing is drawn when the tab or its label is
      // null.
      if(ChatScreen.getInstance().getTab(this.selected) != null && ChatScreen.getInstance().getTab(this.selected).label != null) {
         int labelWidth = BitmapFont.normalFont.stringWidth(ChatScreen.getInstance().getTab(this.selected).label);
         int overflow = 0;
         // labels wider than the box scroll back and forth
         if(this.width - 6 < labelWidth) {
            // overflow = labelWidth - width + 20. Example: width 100 and a 150 px label give 70,
            // so the offset walks 0, -1 … -70, turns, returns to 0 and turns again, one pixel per
            // call.
            overflow = labelWidth - this.width + 20;
            // A direction of 0, left behind by a label that fit, is restarted at -1; without this
            // the offset would stay at 0, and the flip at 0 would keep the direction at 0.
            if(this.scrollDir == 0) {
               this.scrollDir = -1;
            }

            this.scrollOffset += this.scrollDir;
            if(this.scrollOffset <= -overflow || this.scrollOffset == 0) {
               this.scrollDir = -this.scrollDir;
            }
         } else {
            // A label that fits is drawn unshifted, and its motion stops.
            this.scrollOffset = 0;
            this.scrollDir = 0;
         }

         BitmapFont.drawNormal(graphics, ChatScreen.getInstance().getTab(this.selected).label, this.x + 7 + this.scrollOffset, this.y + 21, 10627840, 4);
      }

      graphics.setColor(14830356);

      // Dashes are 4 px long every 6 px: one row under the label and one above the hint near the
      // bottom of the screen.
      for(int dash = 0; dash < this.width - 6; dash += 6) {
         graphics.drawLine(this.x + 3 + dash, this.y + 36, this.x + 6 + dash, this.y + 36);
         graphics.drawLine(this.x + 3 + dash, GameCanvas.screenHeight - GameCanvas.margin - 46, this.x + 6 + dash, GameCanvas.screenHeight - GameCanvas.margin - 46);
      }

      // Hint text, meaning "Press * to end chat quickly", centred in the panel width.
      String hint = "Click phím * để kết thúc chat nhanh.";
      int hintWidth = BitmapFont.normalFont.stringWidth(hint);
      BitmapFont.drawNormal(graphics, hint, this.x + 3 + (this.width - 6 - hintWidth) / 2, GameCanvas.screenHeight - GameCanvas.margin - 42, 10627840, 4);
   }

   /**
    * The body fill leaves 8 px corner squares for the tiles. Then come the 1 px border lines, and
    * then the style's four corner tiles (style * 4 to style * 4 + 3) on top. The bottom band is 7
    * px high, so its last row is left for the border.
    */
   public static void drawFramed(Graphics graphics, int x, int y, int w, int h, int fillColor, int borderColor, int style) {
      graphics.setColor(fillColor);
      graphics.fillRect(x + 8, y, w - 16, 8);
      graphics.fillRect(x + 8, y + h - 8, w - 16, 7);
      graphics.fillRect(x, y + 8, w, h - 16);
      // Style 3 also repeats the bar image across the top edge, from x + 1 in steps of the image
      // width, and draws the style 0 corner tiles set 3 px outside the box.
      if(style == 3) {
         for(int offset = 1; offset < w - 1; offset += barImage.getWidth()) {
            graphics.drawImage(barImage, x + offset, y + 1, 0);
         }

         tiles.drawTile(0, x - 3, y - 3, 0, graphics);
         tiles.drawTile(1, x + w - 8 + 3, y - 3, 0, graphics);
         tiles.drawTile(2, x - 3, y + h - 8 + 3, 0, graphics);
         tiles.drawTile(3, x + w - 8 + 3, y + h - 8 + 3, 0, graphics);
      }

      graphics.setColor(borderColor);
      graphics.fillRect(x + 8, y, w - 16, 1);
      graphics.fillRect(x + 8, y + h - 1, w - 16, 1);
      graphics.fillRect(x, y + 8, 1, h - 16);
      graphics.fillRect(x + w - 1, y + 8, 1, h - 16);
      tiles.drawTile(0 + (style << 2), x, y, 0, graphics);
      tiles.drawTile(1 + (style << 2), x + w - 8, y, 0, graphics);
      tiles.drawTile(2 + (style << 2), x, y + h - 8, 0, graphics);
      tiles.drawTile(3 + (style << 2), x + w - 8, y + h - 8, 0, graphics);
   }

   public static void drawSquare(Graphics graphics, int x, int y, int size) {
      graphics.setColor(7274519);
      graphics.fillRect(x, y, size, size);
      graphics.setColor(colors[2]);
      // The outline is drawn after the fill, and drawRect covers size + 1 pixels, so it reaches
      // one pixel past the fill on the right and bottom.
      graphics.drawRect(x, y, size, size);
   }

   public static void drawSoftKeys(Graphics graphics, Button left, Button center, Button right) {
      // The bar fills the bottom margin strip with two lines at its top edge. The text y is barY
      // plus half the font line height minus 2. A null button leaves its slot empty.
      graphics.setColor(14840084);
      int barY;
      graphics.fillRect(0, barY = GameCanvas.screenHeight - GameCanvas.margin, GameCanvas.screenWidth, GameCanvas.margin);
      graphics.setColor(13288816);
      graphics.drawLine(0, barY + 1, GameCanvas.screenWidth, barY + 1);
      graphics.setColor(6626052);
      graphics.drawLine(0, barY, GameCanvas.screenWidth, barY);
      barY += (BitmapFont.arialFont.getLineHeight() >> 1) - 2;
      if(left != null) {
         BitmapFont.drawArial(graphics, left.text, 5, barY, 3801118, 4);
      }

      if(center != null) {
         BitmapFont.drawArial(graphics, center.text, GameCanvas.centerX, barY, 3801118, 1);
      }

      if(right != null) {
         BitmapFont.drawArial(graphics, right.text, GameCanvas.screenWidth - 5, barY, 3801118, 8);
      }

   }

   private static void fillBox(Graphics graphics, int x, int y, int w, int h, int arc, int color) {
      graphics.setColor(color);
      graphics.fillRoundRect(x, y, w, h, 15, 15);
   }

   public static void drawBubble(Graphics graphics, String title, int x, int y, int w, int h, int innerColor, int outerColor) {
      // With a title, a rounded tab 40 px tall is drawn at the top and the body is drawn from y +
      // 25 over it, so only the tab's upper 22 px shows; the title is centred on the tab. Without
      // a title, the inner box is inset 3 px on every side.
      if(title != null) {
         fillBox(graphics, x, y, w, h, 15, outerColor);
         int titleWidth = 4 + BitmapFont.arialFontRenderer.stringWidth(title);
         fillBox(graphics, x + 3, y + 3, 10 + BitmapFont.arialFontRenderer.stringWidth(title), 40, 15, innerColor);
         fillBox(graphics, x + 3, y + 25, w - 6, h - 28, 15, innerColor);
         BitmapFont.drawArial(graphics, title, x + 5 + (titleWidth >> 1), y + 15, 3801118, 3);
      } else {
         fillBox(graphics, x, y, w, h, 15, outerColor);
         fillBox(graphics, x + 3, y + 3, w - 6, h - 6, 15, innerColor);
      }
   }

   public static void drawPanel(Graphics graphics, int fillColor, int lineColor, int topColor, int x, int y, int w, int h) {
      // The fill is inset 1 px at the top and left. lineColor marks the first and last inner rows,
      // and topColor marks the row at y.
      graphics.setColor(fillColor);
      graphics.fillRect(x + 1, y + 1, w - 1, h - 1);
      graphics.setColor(lineColor);
      graphics.drawLine(x + 1, y + 1, w - 2 + x + 1, y + 1);
      graphics.drawLine(x + 1, y + 1 + h - 2, w - 2 + x + 1, y + 1 + h - 2);
      graphics.setColor(topColor);
      graphics.drawLine(x + 1, y, w - 2 + x + 1, y);
   }

   public static void drawRect(Graphics graphics, int x, int y, int w, int h, int extra, int innerColor, int outerColor) {
      // An outer fill followed by an inner fill inset 1 px leaves a 1 px border in outerColor.
      graphics.setColor(outerColor);
      graphics.fillRect(x, y, w, h);
      graphics.setColor(innerColor);
      graphics.fillRect(x + 1, y + 1, w - 2, h - 2);
   }

   public static void drawBox(Graphics graphics, int x, int y, int w, int h) {
      // Two framed boxes, the inner one inset 3 px: style 0 outside in colors[0], and style 1
      // inside in colors[2].
      drawFramed(graphics, x, y, w, h, colors[0], 5512199, 0);
      drawFramed(graphics, x + 3, y + 3, w - 6, h - 6, colors[2], 10627840, 1);
   }

   public static void drawSlider(Graphics graphics, int x, int y, int w, int h) {
      // Same nesting as drawBox, but the inner frame uses style 3. Three ticks split the inner
      // width minus 3 into quarters; for example, w 106 puts ticks at x + 27, x + 51 and x + 75.
      // The skull image sits at the left, centred vertically, with a 1 px line running from its
      // right edge.
      drawFramed(graphics, x, y, w, h, colors[0], 5512199, 0);
      drawFramed(graphics, x + 3, y + 3, w - 6, h - 6, colors[2], 10627840, 3);
      graphics.setColor(0);
      graphics.fillRect(x + 3 + (w - 6 - 3) / 4, y + 3 + 1, 1, h - 6 - 2);
      graphics.fillRect(x + 3 + 2 * (w - 6 - 3) / 4, y + 3 + 1, 1, h - 6 - 2);
      graphics.fillRect(x + 3 + 3 * (w - 6 - 3) / 4, y + 3 + 1, 1, h - 6 - 2);
      graphics.drawImage(GameImages.instance.imgSkull, x, y + h / 2 - GameImages.instance.imgSkull.getHeight() / 2, 0);
      graphics.setColor(14365987);
      graphics.fillRect(x + GameImages.instance.imgSkull.getWidth(), y + h / 2, w - 3 - GameImages.instance.imgSkull.getWidth(), 1);
   }

   public static void fillHeader(Graphics graphics, int x, int y, int w, int h) {
      graphics.setColor(14279153);
      graphics.fillRect(x, y, w, 36);
   }

   public static void drawScrollArrows(Graphics graphics, int x, int y, int w, int gap) {
      Image arrow = GameImages.instance.imgLogo;
      // The left copy sits gap + 5 px left of x. The right copy is placed gap px right of x + w
      // using Sprite transform 3 (rotate 180) and anchor 20 (TOP | LEFT).
      graphics.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 0, x - gap - 5, y, 20);
      graphics.drawRegion(arrow, 0, 0, arrow.getWidth(), arrow.getHeight(), 3, x + w + gap, y, 20);
   }

   public static void drawTag(Graphics graphics, int x, int y, String label) {
      // The tag is 20 wide, or the label width plus 5 once the label is wider than 15 px; a 30 px
      // label gives 35.
      int tagWidth = 20;
      if(BitmapFont.arialFont.stringWidth(label) > 15) {
         tagWidth = BitmapFont.arialFont.stringWidth(label) + 5;
      }

      graphics.setColor(3968448);
      graphics.drawRect(x, y, tagWidth, 17);
      graphics.setColor(10216959);
      graphics.fillRect(x + 1, y + 1, tagWidth - 1, 16);
      BitmapFont.drawArial(graphics, label, x + 3, y + 3, 0, 20);
   }

   public static void drawTopBar(Graphics graphics) {
      // Mirrors the soft-key bar at the top of the screen, with its two lines along the bar's
      // lower edge.
      graphics.setColor(14840084);
      graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.margin);
      graphics.setColor(13288816);
      graphics.drawLine(0, GameCanvas.margin + 1, GameCanvas.screenWidth, GameCanvas.margin + 1);
      graphics.setColor(6626052);
      graphics.drawLine(0, GameCanvas.margin, GameCanvas.screenWidth, GameCanvas.margin);
   }

   public static void clears() {
      // After this, every static painter would read null fields until cinitclone runs again.
      tiles = null;
      instance = null;
      barImage = null;
      colors = null;
   }

   public static void cinitclone() {
      // Tiles are 8 x 8 px cells cut from imgCloseButton.
      tiles = new TileSheet(GameImages.instance.imgCloseButton, 8, 8);
      barImage = GameImages.instance.imgGold;
      colors = new int[]{14830356, 16485684, 16485684, 14830356, 16701696, 7042560};
   }

   static {
      Static.regClass(3);
      // Builds the static fields as soon as the class loads.
      cinitclone();
   }
}
