/*
 * A pop-up menu over a Vector of MenuItem entries with two layouts: an expanded horizontal strip
 * of icons that scrolls sideways, or a compact list of labels in a bottom panel that scrolls
 * vertically. The four-argument show sets up the strip and the two-argument show sets up the list;
 * the expanded flag then selects which branch update and paint use. Each frame, update reads keys
 * and the pointer and sets scroll targets, animateScroll eases the offsets toward them, and paint
 * draws the result. Choosing an item runs its action and clears active. Separately, the static
 * updateGrid and paintGrid drive a five-by-six tile picker whose cursor state is static and
 * shared.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import game.main.GameScreen;

public final class Config {
   /**
    * Set by both show methods; cleared by hide, by confirming or dismissing in update, and by
    * soft-key taps.
    */
   public boolean active;
   private Vector items;
   private int selected;
   private int left;
   private int top;
   private int itemWidth;
   private int contentHeight;
   private int footerY;
   /**
    * True for the horizontal strip (four-argument show), false for the vertical list (two-argument
    * show).
    */
   public boolean expanded = false;
   /**
    * Horizontal strip scroll: animateScroll eases scrollOffset toward scrollTarget, with
    * scrollVelocity carrying the remainder between frames.
    */
   private int scrollTarget;
   private int scrollOffset;
   private int scrollVelocity;
   private int scrollAccel;
   private int maxScroll;
   /**
    * The same easing for the vertical list: hScrollOffset is how far the list rows are shifted
    * upward, kept within 0..maxHScroll when set from input.
    */
   private int hScrollTarget;
   private int hScrollOffset;
   private int hScrollVelocity;
   private int hScrollAccel;
   private int maxHScroll;
   /**
    * Horizontal slide-in offset applied to everything paint draws; each show resets it, and
    * animateScroll halves it toward 0.
    */
   private int slideX;
   private int count = 0;
   private static int cellSize;
   private int dragDelta = 0;
   /**
    * The grid cursor; the static grid methods keep gridIndex equal to 5 * cursorRow + cursorCol
    * within 0..29.
    */
   private static int cursorRow;
   private static int cursorCol;
   private static int tileWidth;
   private static int tileHeight;
   public static Image tileSheet;
   public boolean dirty;
   public static int gridIndex;
   private static int gridTop;
   /**
    * The selected strip icon is drawn this many pixels higher than the others.
    */
   private int highlightOffset = 10;

   /**
    * The tile sheet is loaded only when none is held, so a sheet assigned elsewhere beforehand is
    * kept.
    */
   public static void cinitclone() {
      cellSize = 24;
      cursorRow = 0;
      tileWidth = 18;
      tileHeight = 18;
      if (tileSheet == null) {
         tileSheet = Images.instance.wideBg;
      }

   }

   public Config() {
      // Places the grid's top six rows of tileHeight + 6 above the bottom margin: with tileHeight
      // 18 that is 144 pixels. The static block runs cinitclone before any instance exists, so
      // tileHeight is already set here.
      gridTop = GameScreen.screenHeight - GameScreen.topMargin - 6 * (tileHeight + 6) + 1;
   }

   /**
    * Sets up the expanded strip with fixed 32-pixel items; the previous selection is kept when it
    * still fits the new list.
    */
   public final void show(Vector list, int left, int top, int mode) {
      this.slideX = GameScreen.screenHeight;
      this.expanded = true;
      this.active = true;
      this.left = left;
      this.top = top;
      this.itemWidth = 32;
      // The old list is emptied before being dropped; the given vector is then held by reference.
      if (this.items != null) {
         this.items.removeAllElements();
         this.items = null;
      }

      this.items = list;
      this.count = this.items.size();
      if (this.selected >= this.count) {
         this.selected = 0;
      }

      // maxScroll is the strip width beyond what the screen shows: count * 32 + 20, minus half the
      // screen and three, four or six item widths by screen width. With 10 items, width 240 and
      // centerX 120: 340 - 120 - 128 = 92.
      if (GameScreen.screenWidth < 200) {
         this.maxScroll = this.count * this.itemWidth + 20 - GameScreen.centerX - 3 * this.itemWidth;
      } else if (GameScreen.screenWidth < 300) {
         this.maxScroll = this.count * this.itemWidth + 20 - GameScreen.centerX - 4 * this.itemWidth;
      } else {
         this.maxScroll = this.count * this.itemWidth + 20 - GameScreen.centerX - 6 * this.itemWidth;
      }

      if (this.maxScroll < 0) {
         this.maxScroll = 0;
      }

   }

   /**
    * Sets up the vertical list: itemWidth becomes the widest label plus 10, at least 100, and
    * contentHeight one menu row per item plus 4.
    */
   public final void show(Vector list, int align) {
      this.slideX = GameScreen.screenHeight;
      if (this.items != null) {
         this.items.removeAllElements();
         this.items = null;
      }

      this.items = list;
      this.count = this.items.size();
      this.contentHeight = 0;
      this.itemWidth = 0;

      for(int index = 0; index < this.count; ++index) {
         MenuItem item = (MenuItem)this.items.elementAt(index);
         int labelWidth = Text.arialFont.getStringWidth(item.label);
         if (labelWidth > this.itemWidth) {
            this.itemWidth = labelWidth;
         }

         this.contentHeight += BaseScreen.menuHeight;
      }

      this.itemWidth += 10;
      if (this.itemWidth < 100) {
         this.itemWidth = 100;
      }

      this.contentHeight += 4;
      // align 0 pins the panel to the left edge, 1 to the right edge, and any other value centres
      // it.
      if (align == 0) {
         this.left = 2;
      } else if (align == 1) {
         this.left = GameScreen.screenWidth - this.itemWidth - 2;
      } else {
         this.left = GameScreen.centerX - (this.itemWidth >> 1);
      }

      // The panel shows at most five rows; longer lists scroll within it.
      if (this.count > 5) {
         this.contentHeight = 4 + 5 * BaseScreen.menuHeight;
      }

      // The panel sits just above the bottom margin; on screens under 200 pixels tall it moves 10
      // pixels lower.
      this.top = GameScreen.screenHeight - GameScreen.topMargin - this.contentHeight;
      if (GameScreen.screenHeight < 200) {
         this.top += 10;
      }

      // footerY is the drawn top of the list; it starts one menu row above the screen bottom and
      // animateScroll sets it to top.
      this.footerY = GameScreen.screenHeight - BaseScreen.menuHeight;
      this.active = true;
      this.expanded = false;
      this.selected = 0;
      // Scroll range covers the rows past the fifth: eight items with menuHeight 20 give 160 - 100
      // = 60; five or fewer give 0.
      this.maxHScroll = this.count * BaseScreen.menuHeight - 5 * BaseScreen.menuHeight;
      if (this.maxHScroll < 0) {
         this.maxHScroll = 0;
      }

      this.hScrollTarget = 0;
      this.hScrollOffset = 0;
   }

   public final void hide() {
      this.active = false;
      this.expanded = false;
   }

   public final void update() {
      // Set by key navigation or a tap without dragging; it makes the view recentre on the new
      // selection below.
      int moved = 0;
      if (this.expanded) {
         if (GameScreen.keysDown[4]) {
            GameScreen.keysDown[4] = false;
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.count - 1;
            }

            moved = 1;
         } else if (GameScreen.keysDown[6]) {
            GameScreen.keysDown[6] = false;
            ++this.selected;
            if (this.selected >= this.count) {
               this.selected = 0;
            }

            moved = 1;
         }

         // The strip's hit area is itemWidth * count wide, centred on left, and itemWidth + 9 tall
         // from top. While held, the horizontal drag is amplified by twice the strip-to-screen
         // width ratio: 20 items of 32 on a 240 screen give ratio 2, factor 4, so a 10-pixel drag
         // becomes 40.
         if (GameScreen.pointerHeld && GameScreen.isPointerInside(this.left - this.itemWidth * this.count / 2, this.top, this.itemWidth * this.count, this.itemWidth + 9)) {
            this.dragDelta = GameScreen.pressX - GameScreen.pointerX;
            int ratio = this.items.size() * this.itemWidth / GameScreen.screenWidth;
            int factor = ratio << 1;
            if (factor != 0) {
               this.dragDelta *= factor;
            }
         }

         if (GameScreen.pointerReleasedFlag && GameScreen.isPointerInside(this.left - this.itemWidth * this.count / 2, this.top, this.itemWidth * this.count, this.itemWidth + 9)) {
            // The release target may overshoot either end by 30 pixels; animateScroll pulls it
            // back once the offset settles near it.
            this.scrollTarget = this.scrollOffset + this.dragDelta;
            if (this.scrollTarget < -30) {
               this.scrollTarget = -30;
            }

            if (this.scrollTarget > this.maxScroll + 30) {
               this.scrollTarget = this.maxScroll + 30;
            }

            if (this.dragDelta == 0) {
               moved = 1;
            }

            // Converts the tap position plus the released scroll target into a column. The half or
            // whole item width added depends on item-count parity and screen width, and a 10-pixel
            // shift is added on wide screens.
            int index = 0;
            if (this.maxScroll > 0) {
               if (GameScreen.screenWidth < 300) {
                  if (this.count % 2 == 0) {
                     index = (this.scrollTarget + GameScreen.pointerX - (this.left - this.itemWidth * this.count / 2) + this.itemWidth / 2) / this.itemWidth;
                  } else {
                     index = (this.scrollTarget + GameScreen.pointerX - (this.left - this.itemWidth * this.count / 2) + this.itemWidth) / this.itemWidth;
                  }
               } else if (this.count % 2 == 0) {
                  index = (this.scrollTarget + GameScreen.pointerX - (this.left - this.itemWidth * this.count / 2) + this.itemWidth / 2 + 10) / this.itemWidth;
               } else {
                  index = (this.scrollTarget + GameScreen.pointerX - (this.left - this.itemWidth * this.count / 2) + 10) / this.itemWidth;
               }
            } else {
               index = (this.scrollTarget + GameScreen.pointerX - (this.left - this.itemWidth * this.count / 2)) / this.itemWidth;
            }

            // Corrects the tapped column for the offset of the scrolled strip.
            if (GameScreen.screenWidth > 300) {
               if (this.maxScroll > 20) {
                  if (this.count <= 11) {
                     --index;
                  } else if (this.count <= 13) {
                     index -= 2;
                  } else if (this.count <= 15) {
                     index -= 3;
                  } else if (this.count <= 17) {
                     index -= 4;
                  } else if (this.count <= 19) {
                     index -= 5;
                  } else if (this.count <= 21) {
                     index -= 6;
                  } else if (this.count <= 23) {
                     index -= 7;
                  } else if (this.count <= 25) {
                     index -= 8;
                  } else if (this.count <= 27) {
                     index -= 9;
                  } else if (this.count <= 29) {
                     index -= 10;
                  } else if (this.count <= 31) {
                     index -= 11;
                  } else if (this.count <= 33) {
                     index -= 12;
                  } else if (this.count <= 35) {
                     index -= 13;
                  } else if (this.count <= 37) {
                     index -= 14;
                  } else if (this.count <= 39) {
                     index -= 15;
                  } else {
                     index -= 16;
                  }
               }
            } else if (this.maxScroll > 0) {
               if (this.count < 10) {
                  --index;
               } else if (this.count == 10) {
                  index -= 2;
               } else if (this.count <= 12) {
                  index -= 3;
               } else if (this.count <= 14) {
                  index -= 4;
               } else if (this.count <= 16) {
                  index -= 5;
               } else if (this.count <= 18) {
                  index -= 6;
               } else if (this.count <= 20) {
                  index -= 7;
               } else if (this.count <= 22) {
                  index -= 8;
               } else if (this.count <= 24) {
                  index -= 9;
               } else if (this.count <= 26) {
                  index -= 10;
               } else if (this.count <= 28) {
                  index -= 11;
               } else if (this.count <= 30) {
                  index -= 12;
               } else if (this.count <= 32) {
                  index -= 13;
               } else if (this.count <= 34) {
                  index -= 14;
               } else if (this.count <= 36) {
                  index -= 15;
               } else if (this.count <= 38) {
                  index -= 16;
               } else if (this.count <= 40) {
                  index -= 17;
               } else {
                  index -= 18;
               }
            }

            // A second tap on the already selected item without dragging closes the strip and runs
            // that item's action; the selection below is still updated.
            if (this.selected == index && this.dragDelta == 0) {
               this.active = false;
               this.expanded = false;
               ((MenuItem)this.items.elementAt(this.selected)).action.execute();
            }

            // The tapped index is clamped to the first and last items, so taps beyond either end
            // select the nearest item.
            this.selected = index;
            if (this.selected < 0) {
               this.selected = 0;
            }

            if (this.selected >= this.items.size()) {
               this.selected = this.items.size() - 1;
            }
         }

         // Recentres only when the strip is wider than the screen. With selected 8, itemWidth 32
         // and centerX 120 the target is 256 - 120 + 32 = 168, then clamped to 0..maxScroll.
         if (moved != 0 && this.count * this.itemWidth > GameScreen.screenWidth) {
            this.scrollTarget = this.selected * this.itemWidth - GameScreen.centerX + this.itemWidth;
            if (this.scrollTarget > this.maxScroll) {
               this.scrollTarget = this.maxScroll;
            }

            if (this.scrollTarget < 0) {
               this.scrollTarget = 0;
            }
         }
      } else {
         // In list mode, up and left both move back and down and right both move forward, wrapping
         // at either end.
         if (GameScreen.keysDown[2] || GameScreen.keysDown[4]) {
            moved = 1;
            GameScreen.keysDown[2] = false;
            GameScreen.keysDown[4] = false;
            --this.selected;
            if (this.selected < 0) {
               this.selected = this.count - 1;
            }
         } else if (GameScreen.keysDown[8] || GameScreen.keysDown[6]) {
            moved = 1;
            GameScreen.keysDown[8] = false;
            GameScreen.keysDown[6] = false;
            ++this.selected;
            if (this.selected > this.count - 1) {
               this.selected = 0;
            }
         }

         // The hit area matches the panel paint draws, including its 2-pixel side and bottom
         // padding.
         if (GameScreen.isPointerInside(this.left - 2, this.footerY - 7, this.itemWidth + 4, this.contentHeight + 15)) {
            if (GameScreen.pointerHeld) {
               this.dragDelta = GameScreen.pressY - GameScreen.pointerY;
               // A drag is amplified by the list's full height over twice the panel's; for short
               // lists this is 0 and the drag is used as is.
               int factor = this.items.size() * BaseScreen.menuHeight / ((this.contentHeight + 15) << 1);
               if (factor != 0) {
                  this.dragDelta *= factor;
               }
            }

            if (GameScreen.pointerReleasedFlag) {
               // Unlike the strip, the list target is clamped exactly to 0..maxHScroll with no
               // overshoot.
               this.hScrollTarget = this.hScrollOffset + this.dragDelta;
               if (this.hScrollTarget < 0) {
                  this.hScrollTarget = 0;
               }

               if (this.hScrollTarget > this.maxHScroll) {
                  this.hScrollTarget = this.maxHScroll;
               }

               int listTop = this.footerY;
               if (this.dragDelta == 0) {
                  moved = 1;
               }

               // Row under the pointer: (scroll + pointerY - footerY) / menuHeight.
               int index = (this.hScrollTarget + GameScreen.pointerY - listTop) / BaseScreen.menuHeight;
               if (this.selected == index && this.dragDelta == 0) {
                  this.active = false;
                  ((MenuItem)this.items.elementAt(this.selected)).action.execute();
               }

               this.selected = index;
               if (this.selected < 0) {
                  this.selected = 0;
               }

               if (this.selected >= this.items.size()) {
                  this.selected = this.items.size() - 1;
               }
            }
         }

         if (moved != 0) {
            // Keeps the selection in the third visible row: selected 4 with menuHeight 20 gives
            // target 40, clamped to 0..maxHScroll.
            this.hScrollTarget = this.selected * BaseScreen.menuHeight - 2 * BaseScreen.menuHeight;
            if (this.hScrollTarget > this.maxHScroll) {
               this.hScrollTarget = this.maxHScroll;
            }

            if (this.hScrollTarget < 0) {
               this.hScrollTarget = 0;
            }

            // Wrapping to the first or last row jumps straight there instead of easing across the
            // whole list.
            if (this.selected == this.count - 1 || this.selected == 0) {
               this.hScrollOffset = this.hScrollTarget;
            }
         }
      }

      // Keys 5 and 12 confirm: the menu closes and the selected item's action runs. Key 13 only
      // closes it. Each key is cleared once handled.
      if (!GameScreen.keysDown[5] && !GameScreen.keysDown[12]) {
         if (GameScreen.keysDown[13]) {
            this.active = false;
            this.expanded = false;
            GameScreen.keysDown[13] = false;
         }
      } else {
         this.active = false;
         GameScreen.keysDown[5] = false;
         GameScreen.keysDown[12] = false;
         MenuItem item = (MenuItem)this.items.elementAt(this.selected);
         item.action.execute();
      }

      if (GameScreen.pointerReleasedFlag) {
         // Three soft-key areas of 40 by 22 pixels: a tap on either of the first two closes the
         // menu and runs the selected action, and a tap on the third only closes it.
         for(int key = 0; key < 3; ++key) {
            if (GameScreen.isPointerInside(BaseScreen.softKeyAreas[key].x, BaseScreen.softKeyAreas[key].y, 40, 22)) {
               this.active = false;
               if (key < 2) {
                  ((MenuItem)this.items.elementAt(this.selected)).action.execute();
               }
            }
         }

      }
   }

   /**
    * Tapping a cell selects it; tapping the already selected cell raises key 12 as a confirm press
    * for the caller. With cellSize 24 a tap at x 60 lands in column (60 - 5) / 24 = 2.
    */
   public static void updateGrid() {
      if (GameScreen.pointerReleasedFlag) {
         if (GameScreen.isPointerInside(5, gridTop - 6, cellSize * 5, cellSize * 6 + 5)) {
            cursorCol = (GameScreen.pointerX - 5) / cellSize;
            cursorRow = (GameScreen.pointerY - gridTop) / cellSize;
            int index = 5 * cursorRow + cursorCol;
            if (gridIndex != index) {
               gridIndex = index;
            } else {
               GameScreen.keysDown[12] = true;
            }

            return;
         }
      } else {
         // Right advances through all 30 cells: when the new index is a multiple of 5 the column
         // resets to 0 and the row advances, so from 29 the cursor wraps to 0 at row 0.
         if (GameScreen.keysDown[6]) {
            GameScreen.keysDown[6] = false;
            gridIndex = (gridIndex + 1) % 30;
            ++cursorCol;
            if (gridIndex % 5 == 0) {
               cursorRow = (cursorRow + 1) % 6;
               cursorCol = 0;
            }

            return;
         }

         // Left moves up a row only when the index before the move is at a row start and the row
         // is above 0; stepping back from 0 wraps to cell 29, the last row's last column.
         if (GameScreen.keysDown[4]) {
            GameScreen.keysDown[4] = false;
            if (gridIndex % 5 == 0 && cursorRow > 0) {
               --cursorRow;
            }

            if (cursorCol > 0) {
               --cursorCol;
            } else {
               cursorCol = 4;
            }

            --gridIndex;
            if (gridIndex < 0) {
               gridIndex = 29;
               cursorRow = 5;
               cursorCol = 4;
            }

            return;
         }

         // Up from the top row wraps to the bottom row, adding 25 to the index.
         if (GameScreen.keysDown[2]) {
            GameScreen.keysDown[2] = false;
            if (cursorRow > 0) {
               --cursorRow;
               gridIndex -= 5;
            } else {
               cursorRow = 5;
               gridIndex += 25;
            }

            return;
         }

         // Down from the bottom row wraps to the top; the index drops by 25 when it is in the last
         // row's range.
         if (GameScreen.keysDown[8]) {
            GameScreen.keysDown[8] = false;
            if (cursorRow < 5) {
               ++cursorRow;
               gridIndex += 5;
            } else {
               cursorRow = 0;
               if (gridIndex > 24) {
                  gridIndex -= 25;
               }
            }

            return;
         }
      }

   }

   /**
    * The slide-in offset shifts both layouts. In the strip, the origin is placed so the strip
    * centres on left, moved again when the strip is wider than the screen, then shifted by the
    * scroll offset.
    */
   public final void paint(Graphics g) {
      g.translate(this.slideX, 0);
      if (this.expanded) {
         g.translate(this.left - this.itemWidth * this.count / 2, 0);
         if (this.count * this.itemWidth > GameScreen.screenWidth) {
            g.translate(this.itemWidth * this.count / 2 - GameScreen.centerX + 8, 0);
         }

         g.translate(-this.scrollOffset, 0);
         String label = ((MenuItem)this.items.elementAt(this.selected)).label;
         // The selected item's label is drawn above its icon, with a different anchor value for
         // the first item than for the others.
         Text.drawRenderedText(g, label, this.selected * this.itemWidth + 11, this.top - 20, 16776960, 0, this.selected == 0 ? 4 : 1);
         // Only the indices in the range from visibleRange are drawn, from range.x up to but not
         // including range.y, covering the screen width plus 20 pixels.
         Point range = GameScreen.visibleRange(this.scrollOffset - 10, this.itemWidth, this.count, 1, GameScreen.screenWidth + 20);

         for(int index = range.x; index < range.y; ++index) {
            int lift = 0;
            if (index == this.selected) {
               lift = this.highlightOffset;
            }

            MenuItem item = (MenuItem)this.items.elementAt(index);
            item.paint(g, index * this.itemWidth, this.top + 4 + this.itemWidth / 2 - lift);
         }

         // Translation is reset so the soft keys and their labels stay fixed on screen whatever
         // the scroll.
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         ChatPanel.drawSoftKeys(g, (MenuItem)null, (MenuItem)null, (MenuItem)null);
         Text.drawArialText(g, "Không", GameScreen.screenWidth - 5, GameScreen.screenHeight - 18, 3801118, 8);
         Text.drawArialText(g, "Chọn", GameScreen.centerX, GameScreen.screenHeight - 17, 3801118, 1);
      } else if (this.count != 0) {
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         // The list panel is drawn at footerY; the clip then hides rows scrolled outside its
         // content area.
         ChatPanel.drawPanel(g, this.left - 2, this.footerY - 7, this.itemWidth + 4, this.contentHeight + 15);
         g.translate(this.left + 3, this.footerY + 1);
         g.setClip(0, 0, this.itemWidth - 4, this.contentHeight - 2);
         g.translate(0, -this.hScrollOffset);

         for(int row = 0; row < this.count; ++row) {
            String label = ((MenuItem)this.items.elementAt(row)).label;
            if (row == this.selected) {
               g.setColor(10092458);
               g.fillRect(-1, row * BaseScreen.menuHeight + 1, this.itemWidth - 5, BaseScreen.menuHeight);
               Text.drawArialText(g, label, 3, 4 + row * BaseScreen.menuHeight, 3801118, 0);
            } else {
               Text.drawArialText(g, label, 3, 4 + row * BaseScreen.menuHeight, 16644343, 0);
            }
         }

         // Restores the full-screen clip before drawing the bottom bar, which would otherwise be
         // cut off by the list clip.
         g.translate(-g.getTranslateX(), -g.getTranslateY());
         g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
         int barY = GameScreen.screenHeight - GameScreen.topMargin;
         g.setColor(14840084);
         g.fillRect(0, barY, GameScreen.screenWidth, GameScreen.topMargin);
         g.setColor(13288816);
         g.drawLine(0, barY + 1, GameScreen.screenWidth, barY + 1);
         g.setColor(6626052);
         g.drawLine(0, barY, GameScreen.screenWidth, barY);
         Text.drawArialText(g, "Không", GameScreen.screenWidth - 5, GameScreen.screenHeight - 16, 3801118, 9);
         Text.drawArialText(g, "Chọn", 15, GameScreen.screenHeight - 15, 3801118, 5);
      }

   }

   /**
    * Draws the panel and a rounded highlight under the cursor cell, then 30 tiles in five columns
    * and six rows, each taken from the sheet at row (column + tile) of tileHeight pixels. The
    * tiles are also shifted by the list's vertical offset.
    */
   public final void paintGrid(Graphics g) {
      ChatPanel.drawPanel(g, 0, gridTop - 6, cellSize * 5 + 8, cellSize * 6 + 15);
      g.setColor(10092458);
      g.fillRoundRect(4 + cursorCol * cellSize, gridTop + cursorRow * cellSize, cellSize, cellSize, 9, 9);
      int row = 0;
      int tile = 0;
      int gridY = GameScreen.screenHeight - GameScreen.topMargin - tileHeight * 6 - 15;

      while(tile < 30) {
         for(int column = 0; column < 5; ++column) {
            g.drawRegion(tileSheet, 0, (column + tile) * tileHeight, tileWidth, tileHeight, 0, cellSize * column + 6, gridY + row * cellSize + this.hScrollOffset, 36);
         }

         tile += 5;
         ++row;
      }

      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
      int barY = GameScreen.screenHeight - GameScreen.topMargin;
      g.setColor(14840084);
      g.fillRect(0, barY, GameScreen.screenWidth, GameScreen.topMargin);
      g.setColor(13288816);
      g.drawLine(0, barY + 1, GameScreen.screenWidth, barY + 1);
      g.setColor(6626052);
      g.drawLine(0, barY, GameScreen.screenWidth, barY);
      Text.drawArialText(g, "Đóng", GameScreen.screenWidth - 5, GameScreen.screenHeight - 16, 3801118, 9);
      Text.drawArialText(g, "Chọn", 15, GameScreen.screenHeight - 15, 3801118, 5);
   }

   /**
    * Run once per frame. The slide halves toward 0 each call: 320, 160, 80, down to 1, then 1 +
    * (-1 >> 1) = 0. A value of -1 would stay put under this step, so it is set to 0 directly.
    */
   public final void animateScroll() {
      if (this.slideX != 0) {
         this.slideX += -this.slideX >> 1;
      }

      if (this.slideX == -1) {
         this.slideX = 0;
      }

      if (this.scrollOffset != this.scrollTarget) {
         // Spring easing: velocity gains four times the remaining distance, the offset moves
         // velocity / 16, and only the low four bits of velocity carry over. With 40 pixels left
         // from rest, velocity becomes 160, the offset moves 10 and velocity becomes 0, so each
         // step covers about a quarter of the gap.
         this.scrollAccel = this.scrollTarget - this.scrollOffset << 2;
         this.scrollVelocity += this.scrollAccel;
         this.scrollOffset += this.scrollVelocity >> 4;
         this.scrollVelocity &= 15;
      }

      if (this.hScrollOffset != this.hScrollTarget) {
         this.hScrollAccel = this.hScrollTarget - this.hScrollOffset << 2;
         this.hScrollVelocity += this.hScrollAccel;
         this.hScrollOffset += this.hScrollVelocity >> 4;
         this.hScrollVelocity &= 15;
      }

      if (this.expanded) {
         // Once the offset has nearly reached an overshooting target past either end of the strip,
         // the target is pulled back to 0 or maxScroll.
         if (Math.abs(this.scrollTarget - this.scrollOffset) < 15 && this.scrollOffset < 0) {
            this.scrollTarget = 0;
         }

         if (Math.abs(this.scrollTarget - this.scrollOffset) < 10 && this.scrollOffset > this.maxScroll) {
            this.scrollTarget = this.maxScroll;
         }
      }

      // Steps footerY toward top by a quarter of the gap, at least one pixel; the assignment that
      // follows then sets it equal to top.
      if (this.footerY > this.top) {
         int step = this.footerY - this.top >> 2;
         if (step < 1) {
            step = 1;
         }

         this.footerY -= step;
      }

      this.footerY = this.top;
   }

   /**
    * Zeroes all static grid state and drops the tile sheet; cinitclone restores the defaults.
    */
   public static void clears() {
      cellSize = 0;
      cursorRow = 0;
      cursorCol = 0;
      tileWidth = 0;
      tileHeight = 0;
      tileSheet = null;
      gridIndex = 0;
      gridTop = 0;
   }

   static {
      Static.regClass(30);
      cinitclone();
   }
}
