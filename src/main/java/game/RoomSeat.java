package game;

import javax.microedition.lcdui.Graphics;

public final class RoomSeat extends Item {
   public byte seatMin;
   public byte seatCurrent;
   public String title = " Phong";
   public int score = 0;

   public final void drawAt(Graphics g, int x, int y, int width, int height) {
      int frame = 0;
      // Frame 2 is used when current equals min, but any positive current overrides it with frame
      // 1. Frames are 13 px strips, so frame 1 starts at y 13.
      if (this.seatCurrent == this.seatMin) {
         frame = 2;
      }

      if (this.seatCurrent > 0) {
         frame = 1;
      }

      Text.drawRenderedText(g, this.title, x + 2, y + 18, 16776960, 0, 6);
      g.drawRegion(Images.instance.stars, 0, frame * 13, 13, 13, 0, width - 10, y + 11, 20);
   }
}
