/*
 * A password change dialog with three input rows for old, new and repeated password, drawn over
 * whichever scene was current when it was shown. update and paint pass to that parent first, so it
 * keeps running underneath. Rows slide in from the side, focus moves by tap or by key flags 2 and
 * 8 with wraparound, and typed keys go to the focused row. onShow must run before the first update
 * or paint, because it captures the parent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class PasswordScreen extends BaseScreen {

   private ScrollPanel[] rows;
   /**
    * Labels line up with rows by index.
    */
   private String[] labels;
   private int rowWidth;
   /**
    * Target x that each row slides towards in updateScreen.
    */
   private int rowX;
   private int selectedRow;
   private Button closeButton;
   private Button passwordButton;
   private BaseScreen parentScreen;
   private static PasswordScreen instance;

   static {
      Static.regClass(34);
      cinitclone();
   }


   public PasswordScreen() {
      super();
      this.labels = new String[]{"MK cũ", "MK mới", "Nhập lại"};
      this.selectedRow = 0;
      // Wider screens get a centred box three quarters of the screen wide; screens of 160 pixels
      // or less use the full width at y 10. Height is four rows plus 40, e.g. 4 * 16 + 40 = 104
      // for lineHeight 14.
      if(GameCanvas.screenWidth > 160) {
         this.width = GameCanvas.threeQuartersWidth;
         this.x = (GameCanvas.screenWidth - this.width) / 2;
         this.height = 4 * (BaseScreen.lineHeight + 2) + 10 + 30;
         this.y = (GameCanvas.screenHeight - this.height) / 2;
      } else {
         this.width = GameCanvas.screenWidth;
         this.x = 0;
         this.height = 4 * (BaseScreen.lineHeight + 2) + 10 + 30;
         this.y = 10;
      }

      // Leaves 70 pixels on the left for labels and 10 on the right.
      this.rowWidth = this.width - 80;
      this.rowX = this.x + 70;
      int rowY = this.y + 15 + (BaseScreen.lineHeight + 2) / 2;
      this.rows = new ScrollPanel[3];

      for(int index = 0; index < 3; ++index) {
         this.rows[index] = new ScrollPanel();
         this.rows[index].y = rowY;
         this.rows[index].width = this.rowWidth;
         this.rows[index].height = BaseScreen.lineHeight + 2;
         this.rows[index].setInputMode(2);
         this.rows[index].focused = false;
         // Rows are spaced 2 pixels more than their own height.
         rowY += BaseScreen.lineHeight + 4;
      }

      this.rows[0].focused = true;
      this.passwordButton = new Button(GameCanvas.screenWidth > 160?"Đổi mật khẩu":"Đổi MK", new PasswordChangeAction(this));
      this.closeButton = new Button("Đóng", new GcAction(this));
      new Button("Chọn", new GenderMenu(this));
   }

   /**
    * Empties every row's text on each call, so reopening starts with blank fields.
    */
   public static PasswordScreen getInstance() {
      if(instance == null) {
         instance = new PasswordScreen();
      }

      PasswordScreen screen = instance;
      int count = instance.rows.length;

      for(int index = 0; index < count; ++index) {
         ScrollPanel row;
         (row = screen.rows[index]).setText("");
      }

      return instance;
   }

   /**
    * Captures the current scene as the parent that later paints, updates and gets control back on
    * close.
    */
   public final void onShow() {
      this.parentScreen = GameCanvas.currentScene;
      this.centerCommand = this.rows[0].command;
      this.leftCommand = this.closeButton;
      this.rightCommand = this.passwordButton;
      super.onShow();
   }

   /**
    * Clears this dialog's keys and the scroller, then reshows the parent.
    */
   public final void closeScreen() {
      this.rightCommand = null;
      this.centerCommand = null;
      this.leftCommand = null;
      GameCanvas.scroller.reset();
      this.parentScreen.onShow();
   }

   public final void updateScreen() {
      this.parentScreen.updateScreen();

      ScrollPanel row;
      for(int index = 0; index < 3; ++index) {
         // rows slide in towards their final x position
         if((row = this.rows[index]).x != this.rowX) {
            // Moves half the remaining distance each frame, rounding up; from 0 to 70 the row goes
            // 35, 53, 62, 66, 68, 69, 70.
            row.x += (this.rowX - row.x + 1 >> 1);
         }

         row.update();
      }

   }

   public final void handleInput() {
      if(GameCanvas.pointerReleased) {
         int count = this.rows.length;

         for(int index = 0; index < count; ++index) {
            ScrollPanel row;
            // A tap focuses the row under it and unfocuses the others; a tap outside every row
            // unfocuses all of them but keeps selectedRow.
            if(GameCanvas.isPointerInRect((row = this.rows[index]).x, row.y, row.width, row.height)) {
               this.selectedRow = index;
               row.focused = true;
               this.centerCommand = row.command;
            } else {
               row.focused = false;
            }
         }
      }

      if(GameCanvas.keyPressed[2]) {
         --this.selectedRow;
         if(this.selectedRow < 0) {
            this.selectedRow = this.rows.length - 1;
         }
      } else if(GameCanvas.keyPressed[8]) {
         ++this.selectedRow;
         if(this.selectedRow >= this.rows.length) {
            this.selectedRow = 0;
         }
      }

      if(GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
         // Keys are consumed here so the base handler does not act on the same press.
         GameCanvas.resetKeys();
         int count = this.rows.length;

         for(int index = 0; index < count; ++index) {
            ScrollPanel row = this.rows[index];
            if(this.selectedRow == index) {
               row.focused = true;
               this.centerCommand = row.command;
            }

            row.focused = this.selectedRow == index;
         }
      }

      super.handleInput();
   }

   /**
    * Keys go to every focused row before the base handling.
    */
   public final void handleKey(int key) {
      int count = this.rows.length;

      for(int index = 0; index < count; ++index) {
         if(this.rows[index].focused) {
            this.rows[index].handleKey(key);
         }
      }

      super.handleKey(key);
   }

   public final void paint(Graphics graphics) {
      this.parentScreen.paint(graphics);
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      // After the parent is painted, drawing is clipped to the dialog box.
      graphics.setClip(this.x, this.y, this.width, this.height);
      ChatBox.drawFramed(graphics, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
      BitmapFont.drawWithFont(graphics, "Đổi mật khẩu", this.x + this.width / 2, this.y + 5, 16711680, 0, 1);
      int labelCount = this.labels.length;

      for(int index = 0; index < labelCount; ++index) {
         BitmapFont.drawWithFont(graphics, this.labels[index], this.x + 10, this.rows[index].y + 4, 16776960, 0, 4);
      }

      int rowCount = this.rows.length;

      for(int index = 0; index < rowCount; ++index) {
         this.rows[index].paint(graphics);
      }

      super.paint(graphics);
   }

   /**
    * Sends the text by SMS through the midlet, with separate actions for success and failure.
    */
   public final void showDialog(String number, String text) {
      SkyGardenMidlet.sendSms(number, text, new SendSuccessAction(this), new SendFailedAction(this));
   }

   static ScrollPanel[] getRows(PasswordScreen screen) {
      return screen.rows;
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }
}
