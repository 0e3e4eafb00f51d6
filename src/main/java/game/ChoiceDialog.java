/*
 * A modal message box that wraps its text to three quarters of the screen width, centres itself,
 * and shows a horizontally cycled row of MenuItem choices at its bottom. show must run before
 * paint or handleInput, since it sets the geometry, the wrapped lines and the choice list. The
 * current choice's action is copied into the middle button, so firing that button always runs
 * whichever choice is showing. handleInput turns left/right keys and taps beside the label into
 * moveSelection steps, then passes control to the base dialog.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

public final class ChoiceDialog extends BaseDialog {
   private String[] lines;
   private Vector choices = new Vector();
   private int selected = 0;
   private int width;
   private int height;
   private int x;
   private int y;
   public boolean showArrow = false;
   private int choiceCount = 0;
   /**
    * Shared by every dialog; created by cinitclone and released by clears, so paint with showArrow
    * set needs cinitclone to have run.
    */
   private static SpriteSheet arrowImage;
   /**
    * Flips between 2 and 0 on each paint (2 - 2 = 0, 2 - 0 = 2), so the side edges around a
    * multi-choice label alternate frames.
    */
   private int arrowFrame = 2;

   public static void cinitclone() {
      arrowImage = new SpriteSheet(Images.instance.checkIcon, 16, 16);
   }

   public final void show(String text, MenuItem button, Vector options) {
      this.width = GameScreen.threeQuartersX;
      this.lines = Text.arialFont.wrapText(text, this.width - 16);
      // 15 pixels per wrapped line plus 30 for the button row and margins; one line gives 45,
      // which the minimum below raises to 55.
      this.height = this.lines.length * 15 + 30;
      if (this.height < 55) {
         this.height = 55;
      }

      this.x = GameScreen.centerX - this.width / 2;
      this.y = GameScreen.centerY - this.height / 2;
      this.middleButton = null;
      this.middleButton = button;
      this.selected = 0;
      if (options != null) {
         if (this.choices != null) {
            this.choices.removeAllElements();
            this.choices = null;
         }

         // The given vector is held as the dialog's list, so later changes to it by the caller
         // show up here; the previously held list is emptied before it is dropped.
         this.choices = options;
         // Requires a non-null button and at least one option, because element 0 is read at once
         // to seed the button's action.
         button.action = ((MenuItem)options.elementAt(this.selected)).action;
      } else {
         // With no options the list is emptied, choiceCount becomes 0, and paint shows the middle
         // button's own label instead of a choice.
         this.choices.removeAllElements();
      }

      this.choiceCount = this.choices.size();
   }

   public final void paint(Graphics g) {
      ChatPanel.drawTiledPanel(g, this.x, this.y, this.width, this.height, 16485684, 5512199, 1);
      if (this.showArrow) {
         arrowImage.animate(GameScreen.centerX - 10, this.y + this.height - 30, 3, g);
      }

      int drawY = this.y + this.height - 20;
      if (this.choiceCount > 0) {
         MenuItem choice = (MenuItem)this.choices.elementAt(this.selected);
         Text.drawArialText(g, choice.label, GameScreen.centerX, drawY, 3801118, 1);
         // Side edges are drawn only when there is something to cycle to; they span the label plus
         // 15 pixels on each side.
         if (this.choiceCount > 1) {
            int labelWidth = Text.arialFont.getStringWidth(choice.label);
            ChatPanel.drawBorderEdges(g, GameScreen.centerX - labelWidth / 2 - 15, drawY, labelWidth + 30, this.arrowFrame);
            this.arrowFrame = 2 - this.arrowFrame;
         }
      } else if (this.middleButton != null) {
         Text.drawArialText(g, this.middleButton.label, GameScreen.centerX, drawY, 3801118, 1);
      }

      drawY = this.y + 5;
      int lineCount = this.lines.length;

      for(int index = 0; index < lineCount; ++index) {
         String line = this.lines[index];
         if (line.length() > 0) {
            Text.drawRenderedText(g, line, GameScreen.centerX, drawY, 16776960, 0, 1);
            drawY += 15;
         }
      }

   }

   /**
    * Wraps in both directions: from 0 a step of -1 lands on choiceCount - 1, and stepping past the
    * end returns to 0. Expects middleButton to be set whenever choices exist, since the new action
    * is copied into it.
    */
   private void moveSelection(int step) {
      if (this.choiceCount > 0) {
         this.selected += step;
         if (this.selected < 0) {
            this.selected = this.choiceCount - 1;
         }

         if (this.selected >= this.choiceCount) {
            this.selected = 0;
         }

         MenuItem choice = (MenuItem)this.choices.elementAt(this.selected);
         this.middleButton.action = choice.action;
      }

   }

   public final void handleInput() {
      if (GameScreen.keysDown[4]) {
         GameScreen.keysDown[4] = false;
         this.moveSelection(-1);
      } else if (GameScreen.keysDown[6]) {
         GameScreen.keysDown[6] = false;
         this.moveSelection(1);
      }

      if (GameScreen.pointerReleasedFlag) {
         // The tappable button is the label width plus 17 pixels, centred on the screen, on the
         // 20-pixel row at the bottom of the box.
         int buttonWidth = 0;
         if (this.choices != null && this.choices.size() > 0) {
            MenuItem choice = (MenuItem)this.choices.elementAt(this.selected);
            buttonWidth = Text.arialFont.getStringWidth(choice.label) + 17;
         } else if (this.middleButton != null) {
            buttonWidth = Text.arialFont.getStringWidth(this.middleButton.label) + 17;
         }

         int buttonY = this.y + this.height - 20;
         if (this.middleButton != null && GameScreen.isPointerInside(GameScreen.centerX - buttonWidth / 2, buttonY, buttonWidth, 20)) {
            this.middleButton.action.execute();
         } else if (GameScreen.isPointerInside(this.x, buttonY, this.width, 20)) {
            // A tap in the row but outside the button steps by the side it falls on. With centerX
            // 120 and buttonWidth 60, a tap at x 80 gives offset 40 > 30, so the selection moves
            // back; a tap at x 160 gives -40 < -30, so it moves forward.
            int offset = GameScreen.centerX - GameScreen.pointerX;
            if (offset > buttonWidth / 2) {
               this.moveSelection(-1);
            } else if (offset < -buttonWidth / 2) {
               this.moveSelection(1);
            }
         }
      }

      // Base dialog handling runs after the choice keys have been consumed here.
      super.handleInput();
   }

   public static void clears() {
      arrowImage = null;
   }

   static {
      Static.regClass(29);
      cinitclone();
   }
}
