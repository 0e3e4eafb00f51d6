/*
 * A single reel cell that moves a highlight sprite frame up or down by position.w per update and
 * wraps between fixed bounds. The bounds come from LuckyWheelScreen's panelY and a 24-pixel
 * spacing, computed in cinitclone; clears zeroes them.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ReelCell extends Item {

   private int frame;
   public Point position;
   public static int spacing;
   private static int maxY;
   private static int minY;
   public boolean reverse;
   public static SpriteSheet sprite;


   static {
      Static.regClass(17);
      cinitclone();
   }

   public static void cinitclone() {
      sprite = Images.instance.highlight;
      spacing = 24;
      // With panelY 100 and frameHeight 20, maxY = 104 + 144 - 12 - 10 = 226 and minY = 104 - 96 -
      // 10 = -2.
      maxY = LuckyWheelScreen.getInstance().panelY + 4 + 6 * spacing - spacing / 2 - sprite.frameHeight / 2;
      minY = LuckyWheelScreen.getInstance().panelY + 4 - 4 * spacing - sprite.frameHeight / 2;
   }

   public ReelCell(int frame) {
      this.frame = frame;
   }

   /**
    * The constructor leaves position null, so it must be assigned before update or paint.
    */
   public final void update() {
      // the cell wraps around between minY and maxY
      if(this.reverse) {
         this.position.y -= this.position.w;
         if(this.position.y < minY) {
            // Wrapping jumps to the opposite bound and drops any overshoot.
            this.position.y = maxY;
         }
      } else {
         this.position.y += this.position.w;
         if(this.position.y > maxY) {
            this.position.y = minY;
         }
      }

   }

   public final void paint(Graphics g) {
      sprite.drawFrame(this.frame, this.position.x, this.position.y, 0, g);
   }

   public static void clears() {
      sprite = null;
      spacing = 0;
      maxY = 0;
      minY = 0;
   }
}
