/*
 * Singleton scroll indicator. setRange sizes the thumb from the visible height against the total.
 * update moves the thumb for a scroll value. draw paints a 4-pixel-wide bar only while the shared
 * static dirty flag is set.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {

   private static ProgressBar instance;
   private int                max;
   private int                percent;
   private int                height;
   private int                current;
   private int                offset;
   private static boolean     disabled;
   private static boolean     dirty;
   static {
      Static.regClass(26);
      cinitclone();
   }

   public static void cinitclone() {
      disabled = false;
      dirty = false;
   }

   public ProgressBar() {
      this.current = 0;
      this.percent = 100;
   }

   public static ProgressBar getInstance() {
      if (instance == null) {
         instance = new ProgressBar();
      }
      return instance;
   }

   /**
    * Example: setRange(100, 400, 150) gives current=300, percent=25, height=50, track=75 and
    * offset=37. percent is floored at 2.
    */
   public final void setRange(final int barHeight, final int total, final int drawHeight) {
      this.max = barHeight;
      this.percent = 100;
      this.current = total - barHeight;
      if (total > barHeight) {
         this.percent = barHeight * 100 / total;
         if (this.percent < 2) {
            this.percent = 2;
         }
         this.height = drawHeight * 100 / this.current;
         final int track = this.max - this.max * this.percent / 100;
         this.offset = this.height * track / 100;
      }
      // Same as current <= 0, meaning the total fits within barHeight; update and draw then return
      // early.
      disabled = this.current + this.max <= this.max;
      dirty = true;
   }

   public final void update(final int modifiedValue, final int ref) {
      if (disabled) {
         return;
      }
      this.height = modifiedValue * 100 / this.current;
      final int track = this.max - this.max * this.percent / 100;
      this.offset = this.height * track / 100;
      // Keeps the thumb start inside the bar; with max=100 the offset caps at 97.
      if (this.offset > this.max - 3) {
         this.offset = this.max - 3;
      }
      // Only a value different from ref marks the bar for drawing. An equal value clears dirty, so
      // draw skips it.
      if (modifiedValue != ref) {
         dirty = true;
         return;
      }
      dirty = false;
   }

   public final void draw(final Graphics g, final int x, final int y) {
      if (disabled || !dirty) {
            return;
      }
      g.setClip(x, y, 4, this.max);
      g.setColor(5512199);
      g.fillRect(x, y + 1 + this.offset, 4, this.max * this.percent / 100 - 2);
   }

   public static void clears() {
      instance = null;
      disabled = false;
      dirty = false;
   }
}
