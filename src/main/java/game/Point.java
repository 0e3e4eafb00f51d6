package game;

import game.main.GameScreen;

public final class Point {
   public int x;
   public int y;
   public int z;
   public int w;
   public int corner;

   public Point() {
      this.x = 0;
      this.y = 0;
   }

   public Point(int x, int y, int corner) {
      this.x = x;
      this.y = y;
      this.corner = corner;
   }

   public Point(int x, int y) {
      this.x = x;
      this.y = y;
   }

   /**
    * Picks one of four positions: 0 bottom centre, 1 left middle, 2 top centre, and any other
    * value right middle. In that last case corner is set to 3.
    */
   public final void setCorner(int position) {
      if (position == 0) {
         this.x = GameScreen.centerX - 20;
         this.y = GameScreen.screenHeight - GameScreen.topMargin - 60;
         this.corner = 0;
      } else if (position == 1) {
         this.x = 10;
         this.y = GameScreen.centerY - 50;
         this.corner = 1;
      } else if (position == 2) {
         this.x = GameScreen.centerX - 20;
         this.y = 35;
         this.corner = 2;
      } else {
         this.x = GameScreen.screenWidth - 60;
         this.y = GameScreen.centerY - 50;
         this.corner = 3;
      }

   }
}
