package game;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;

/**
 * Modal four-row search form drawn over whatever screen was current when it was shown.
 */
public final class FriendSearchScreen extends BaseScreen {
   static FriendSearchScreen instance = null;
   private ScrollList[] rows;
   private String[] labels = new String[]{"Tên", "Cấp độ", "Gold", "Giới tính"};
   private MenuItem closeCommand;
   private MenuItem searchCommand;
   private MenuItem selectCommand;
   private BaseScreen parentScreen;
   private int rowWidth;
   private int rowX;
   int selected = 0;

   static {
      Static.regClass(39);
      cinitclone();
   }

   /**
    * Remembers the current level screen so that hiding returns to it and layout and paint can draw
    * it underneath. The gender row text is reset on every show.
    */
   public final void show() {
      this.parentScreen = GameScreen.level;
      this.rightItem = this.rows[0].action;
      this.leftItem = this.closeCommand;
      this.middleItem = this.searchCommand;
      this.rows[3].setText("Nam");
      super.show();
   }

   public FriendSearchScreen() {
      // Screens wider than 160 px get a centred box three quarters wide. Narrower screens use the
      // full width at y 10. The height is four rows of menuHeight+2 plus 40, so menuHeight 16
      // gives 4*18+40 = 112.
      if (GameScreen.screenWidth > 160) {
         this.width = GameScreen.threeQuartersX;
         this.x = (GameScreen.screenWidth - this.width) / 2;
         this.height = 4 * (menuHeight + 2) + 10 + 30;
         this.y = (GameScreen.screenHeight - this.height) / 2;
      } else {
         this.width = GameScreen.screenWidth;
         this.x = 0;
         this.height = 4 * (menuHeight + 2) + 10 + 30;
         this.y = 10;
      }

      // Rows start 70 px in and end 10 px before the right edge, which leaves the left side for
      // labels.
      this.rowWidth = this.width - 80;
      this.rowX = this.x + 70;
      // Rows are menuHeight+2 tall and step menuHeight+4 apart, leaving a 2 px gap between them.
      int rowY = this.y + 15 + (menuHeight + 2) / 2;
      this.rows = new ScrollList[4];

      int i;
      for(i = 0; i < 4; ++i) {
         this.rows[i] = new ScrollList();
         this.rows[i].y = rowY;
         this.rows[i].width = this.rowWidth;
         this.rows[i].height = menuHeight + 2;
         // level and gold rows use the second style
         if (i != 1 && i != 2) {
            this.rows[i].setInputMode(0);
         } else {
            this.rows[i].setInputMode(1);
         }

         this.rows[i].focused = false;
         rowY += menuHeight + 4;
      }

      // Only the name row starts focused, which matches the rightItem set in show().
      this.rows[0].focused = true;
      this.searchCommand = new MenuItem("Tìm kiếm", new SearchAction(this));
      this.closeCommand = new MenuItem("Đóng", new CloseFriendSearchAction(this));
      this.selectCommand = new MenuItem("Chọn", new GenderChoiceMenu(this));
   }

   /**
    * Clears the soft keys, hides the popup menu and returns to the screen saved in show().
    */
   public final void onHide() {
      this.middleItem = null;
      this.rightItem = null;
      this.leftItem = null;
      GameScreen.intro.hide();
      this.parentScreen.show();
   }

   public final void layout() {
      // The parent is laid out first because it is painted underneath this dialog.
      this.parentScreen.layout();

      for(int i = 0; i < 4; ++i) {
         ScrollList row = this.rows[i];
         // slide the row halfway towards its target x each frame
         if (row.x != this.rowX) {
            // For example, moving from 0 to 70 takes steps of 35, 18, 9, 4, 2, 1 and 1.
            row.x += this.rowX - row.x + 1 >> 1;
         }

         row.layout();
      }

   }

   public final void handleKeys() {
      // A tap focuses the row under the pointer and unfocuses every other row. The gender row gets
      // the Select command and other rows get their own action.
      if (GameScreen.pointerReleasedFlag) {
         int count = this.rows.length;

         for(int i = 0; i < count; ++i) {
            ScrollList row = this.rows[i];
            if (GameScreen.isPointerInside(row.x, row.y, row.width, row.height)) {
               this.selected = i;
               row.focused = true;
               if (i == 3) {
                  this.rightItem = this.selectCommand;
               } else {
                  this.rightItem = row.action;
               }
            } else {
               row.focused = false;
            }
         }
      }

      // keysDown[2] moves the selection back and keysDown[8] moves it forward, wrapping at both
      // ends.
      if (GameScreen.keysDown[2]) {
         --this.selected;
         if (this.selected < 0) {
            this.selected = this.rows.length - 1;
         }
      } else if (GameScreen.keysDown[8]) {
         ++this.selected;
         if (this.selected >= this.rows.length) {
            this.selected = 0;
         }
      }

      if (GameScreen.keysDown[2] || GameScreen.keysDown[8]) {
         GameScreen.clearKeys();
         int count = this.rows.length;

         // After a move, exactly the selected row is focused and the right soft key follows it.
         for(int i = 0; i < count; ++i) {
            ScrollList row = this.rows[i];
            if (this.selected == i) {
               row.focused = true;
               if (i == 3) {
                  this.rightItem = this.selectCommand;
               } else {
                  this.rightItem = row.action;
               }
            }

            row.focused = this.selected == i;
         }
      }

      super.handleKeys();
   }

   public final void onSelect(int index) {
      // The last (gender) row is skipped here because its value is chosen through the Select menu.
      int count = this.rows.length - 1;

      for(int i = 0; i < count; ++i) {
         if (this.rows[i].focused) {
            this.rows[i].handleKey(index);
         }
      }

      super.onSelect(index);
   }

   public final void paint(Graphics g) {
      this.parentScreen.paint(g);
      // Resets any translation left by the parent before clipping to the dialog box.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.x, this.y, this.width, this.height);
      ChatPanel.drawTiledPanel(g, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
      Text.drawRenderedText(g, "Tìm bạn bè", this.x + this.width / 2, this.y + 5, 16711680, 0, 1);
      int count = this.labels.length;

      int i;
      // Labels share indexes with rows, so there must never be more labels than rows.
      for(i = 0; i < count; ++i) {
         Text.drawRenderedText(g, this.labels[i], this.x + 10, this.rows[i].y + 4, 16776960, 0, 4);
      }

      count = this.rows.length;

      for(i = 0; i < count; ++i) {
         this.rows[i].paint(g);
      }

      super.paint(g);
   }

   static ScrollList[] getRows(FriendSearchScreen screen) {
      return screen.rows;
   }

   public static void cinitclone() {
   }

   /**
    * Drops the cached instance.
    */
   public static void clears() {
      instance = null;
   }
}
