/*
 * Holds a player's profile, level and experience, and animates the two values shown as Gold and
 * Dina. setExp derives the level from total experience and save turns that into a percentage fill
 * toward the next level. addExp and spend queue changes that tick moves into values a step per
 * frame. drawOverlay draws a HUD bar, drawAt draws a list row chosen by Game's tabIndex, and draw
 * paints a card with avatar and a chat bubble set by say.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Level extends ItemBase {

   /**
    * Wrapped lines of the current chat bubble; say fills them and draw clears them after 50
    * frames.
    */
   private Vector bubbleLines = new Vector();
   private int lineAge = 0;
   public int sprite;
   public int level;
   public int age;
   public String password;
   public String key;
   public String url;
   /**
    * Per value index (0 or 1), the amount still waiting for tick to add to values.
    */
   private int[] deltas;
   /**
    * Per value index, the amount tick moves each frame.
    */
   private int[] steps;
   public boolean online;
   public String profileName = "";
   public String note = "";
   public int rank;
   public int friendMode = 0;
   public String profileInfo = "";
   /**
    * Progress percentage toward the next level, set by save and read by drawOverlay's bar.
    */
   private float fill;
   public String nickname;
   public boolean ready;
   public boolean selected;
   public boolean playing;
   public int gender;
   public int score;
   /**
    * Avatar for this player, starting as findAvatar(0); it may be null, and every draw method
    * checks for that.
    */
   public Avatar sprites;


   public Level() {
      this.sprites = SessionManager.getInstance().findAvatar(0);
      this.deltas = new int[2];
      this.deltas[0] = 0;
      this.deltas[1] = 0;
      this.steps = new int[2];
      this.steps[0] = this.steps[1] = 0;
   }

   /**
    * Despite its name, this computes fill. Level 1 or below shows full; otherwise it subtracts
    * 50*L*(L-1), the experience needed to reach level L, and divides by 100*L, the cost of the
    * level. For example, level 3 with age 450 gives (450-300)/300*100 = 50.
    */
   public final void save() {
      if(this.level <= 1) {
         this.fill = 1.0F;
         return;
      }
      this.fill = (float)(this.age - this.level * (this.level - 1) * 50) / (float)(this.level * 100) * 100.0F;
   }

   /**
    * Queues the amount for the index instead of applying it; the step is a fifth of the pending
    * total, at least 1 in size, so adding 12 gives step 2 and tick needs six frames.
    */
   public final void addExp(int amount, int index) {
      if(amount != 0) {
         this.deltas[index] += amount;
         this.steps[index] = this.deltas[index] / 5;
         if(this.steps[index] == 0) {
            this.steps[index] = this.deltas[index] > 0 ? 1 : -1;
         }
      }

   }

   /**
    * Mirrors addExp with the amount negated; pending -3 gets step -1, since -3/5 truncates to 0.
    */
   public final void spend(int amount, int index) {
      if(amount != 0) {
         this.deltas[index] -= amount;
         this.steps[index] = this.deltas[index] / 5;
         if(this.steps[index] == 0) {
            this.steps[index] = this.deltas[index] > 0 ? 1 : -1;
         }
      }

   }

   /**
    * Stores the total in age and subtracts 100, 200, 300 and so on while each cost fits; 450
    * passes 100 and 200 but not 300, giving level 3. Returns true only when the level rose.
    */
   public final boolean setExp(int exp) {
      this.age = exp;

      int newLevel;
      int remaining;
      // each further level costs 100 more than the one before
      for(newLevel = 1; (remaining = exp - newLevel * 100) >= 0; exp = remaining) {
         ++newLevel;
      }

      int oldLevel = this.level;
      this.level = newLevel;
      return oldLevel < this.level;
   }

   /**
    * Sets the level directly without touching age and reports whether it rose.
    */
   public final boolean setLevel(int level) {
      boolean raised = false;
      if(this.level < level) {
         raised = true;
      }

      this.level = level;
      return raised;
   }

   /**
    * Each frame moves one step from delta into values; once the delta is no larger than the step,
    * it adds the rest and clears it, so values land exactly.
    */
   public final void tick() {
      for(int index = 0; index < 2; ++index) {
         if(this.deltas[index] != 0) {
            if(Math.abs(this.deltas[index]) > Math.abs(this.steps[index])) {
               this.deltas[index] -= this.steps[index];
               this.values[index] += this.steps[index];
            } else {
               this.values[index] += this.deltas[index];
               this.deltas[index] = 0;
            }
         }
      }

   }

   /**
    * HUD bar: left cap, middle tiles repeated to cover the text width plus 40, then a right cap.
    * Drawing also updates width and height, and the name is cut to six characters plus "...".
    */
   public final void drawOverlay(Graphics g, int x, int y) {
      int startY = y;
      int startX = x;
      Image barLeft = Images.instance.cardBack;
      int barHeight = barLeft.getHeight();
      g.drawImage(barLeft, x, y, 0);
      int midX = x + barLeft.getWidth();
      int totalWidth = 0 + barLeft.getWidth();
      Image barMid = Images.instance.shopIcon;
      String shownName = this.name;
      if(shownName.length() > 6) {
         String head = shownName.substring(0, 6);
         shownName = (new StringBuffer(String.valueOf(head))).append("...").toString();
      }

      String goldText = (new StringBuffer(String.valueOf(this.values[0]))).append(" ").append("Gold").toString();
      String dinaText = (new StringBuffer(String.valueOf(this.values[1]))).append(" ").append("Dina").toString();
      int goldWidth = Text.arialPainter.getStringWidth(goldText);
      int dinaWidth = Text.arialPainter.getStringWidth(dinaText);
      int valueWidth = goldWidth > dinaWidth ? goldWidth : dinaWidth;
      int nameWidth = Text.arialPainter.getStringWidth(shownName);
      int textWidth = (valueWidth > nameWidth ? valueWidth : nameWidth) + 40;
      int tileWidth = barMid.getWidth();

      int tileX;
      // Tiles stop at the first x at or past the target, so the last tile may overhang and tileX
      // is where the right cap goes.
      for(tileX = midX; tileX < midX + textWidth; tileX += tileWidth) {
         g.drawImage(barMid, tileX, y, 0);
         totalWidth += tileWidth;
      }

      Image barRight = Images.instance.titleBar;
      g.drawImage(barRight, tileX, y, 0);
      this.width = totalWidth + barRight.getWidth();
      this.height = barHeight;
      if(this.sprites != null) {
         this.sprites.icon.draw(g, startX + 2, startY + 2, 0);
      }

      // Text starts after the avatar icon width plus the right cap width plus 8.
      int textX = startX + (this.sprites != null ? this.sprites.icon.width : 0) + barRight.getWidth() + 8;
      int textY = startY + 10;
      Text.drawRenderedText(g, shownName, textX, textY, 16711680, 0, 6);
      textY += 12;
      Text.drawRenderedText(g, goldText, textX, textY, 16776960, 0, 6);
      textY += 12;
      Text.drawRenderedText(g, dinaText, textX, textY, 16776960, 0, 6);
      Image coin = Images.instance.coinIcon;
      String levelText = (new StringBuffer()).append(this.level).toString();
      // experience bar
      g.setColor(0);
      g.fillRect(textX - 8, y + 3, 4, 25);
      g.setColor(16776960);
      // The 25-pixel bar fills from the bottom: fill 60 gives 25*60/100 = 15 pixels, starting 10
      // below the top.
      g.fillRect(textX - 8, y + 3 + 25 - 25 * (int)this.fill / 100, 4, 25 * (int)this.fill / 100);
      Text.drawRenderedText(g, levelText, midX, y + barHeight - 6, 65280, 0, 6);
      g.drawImage(coin, midX + 17, y + barHeight - 6, 6);
   }

   /**
    * List row: a 36-pixel square with the avatar icon, On or Off at the right, then the name and a
    * second line picked by tabIndex: level for -1 and 0, Gold for 1, Dina for 2. Ranking tabs draw
    * only when the matching SessionManager ranking is non-null, and other tab values draw no text.
    */
   public final void drawAt(Graphics g, int x, int y, int rowWidth, int rowHeight) {
      g.setColor(9633702);
      g.fillRect(x, y, 36, 36);
      if(this.sprites != null) {
         this.sprites.icon.draw(g, x, y + 2, 0);
      }

      if(this.online) {
         Text.drawRenderedText(g, "On", x + rowWidth - 30, y + 18 - 12, 65280, 0, 6);
      } else {
         Text.drawRenderedText(g, "Off", x + rowWidth - 30, y + 18 - 12, 16711680, 0, 6);
      }

      x += 54;
      if(Game.getInstance().tabIndex == -1) {
         Text.drawRenderedText(g, this.name, x - 15, y + 18 - 12, 16776960, 0, 6);
         Text.drawRenderedText(g, "C\u1ea5p \u0111\u1ed9:", x - 15, y + 18 + 5, 16776960, 0, 6);
         Text.drawRenderedText(g, (new StringBuffer(" ")).append(this.level).toString(), x + 27, y + 18 + 5, 65280, 0, 6);
      } else {
         if(Game.getInstance().tabIndex == 0 && SessionManager.getInstance().levelRanking != null) {
            Text.drawRenderedText(g, this.name, x - 15, y + 18 - 12, 16776960, 0, 6);
            Text.drawRenderedText(g, "C\u1ea5p \u0111\u1ed9:", x - 15, y + 18 + 5, 16776960, 0, 6);
            Text.drawRenderedText(g, (new StringBuffer("  ")).append(this.level).toString(), x + 27, y + 18 + 5, 65280, 0, 6);
         } else if(Game.getInstance().tabIndex == 1 && SessionManager.getInstance().goldRanking != null) {
            Text.drawRenderedText(g, this.name, x - 15, y + 18 - 12, 16776960, 0, 6);
            Text.drawRenderedText(g, "Gold:", x - 15, y + 18 + 5, 16776960, 0, 6);
            Text.drawRenderedText(g, (new StringBuffer(" ")).append(this.values[0]).toString(), x + 27, y + 18 + 5, 65280, 0, 6);
         } else if(Game.getInstance().tabIndex == 2 && SessionManager.getInstance().dinaRanking != null) {
            Text.drawRenderedText(g, this.name, x - 15, y + 18 - 12, 16776960, 0, 6);
            Text.drawRenderedText(g, "Dina:", x - 15, y + 18 + 5, 16776960, 0, 6);
            Text.drawRenderedText(g, (new StringBuffer(" ")).append(this.values[1]).toString(), x + 27, y + 18 + 5, 65280, 0, 6);
         }
      }

   }

   /**
    * Falls back to avatar 1 when the id is not found; sprite keeps the requested id even then.
    */
   public final void setAvatarId(int avatarId) {
      this.sprite = avatarId;
      this.sprites = SessionManager.getInstance().findAvatar(avatarId);
      if(this.sprites == null) {
         this.sprites = SessionManager.getInstance().findAvatar(1);
      }

   }

   /**
    * Copies nickname into name, cut to six characters plus "..."; nickname must be non-null.
    */
   public final void prepare() {
      String shownName = this.nickname;
      if(shownName.length() > 6) {
         String head = shownName.substring(0, 6);
         shownName = (new StringBuffer(String.valueOf(head))).append("...").toString();
      }

      this.name = shownName;
   }

   /**
    * Replaces any current bubble and restarts its 50-frame life; text wraps at width 60.
    */
   public final void say(String text) {
      this.bubbleLines.removeAllElements();
      this.lineAge = 0;
      String[] wrapped = Text.normalFont.wrapText(text, 60);

      for(int index = 0; index < wrapped.length; ++index) {
         this.bubbleLines.addElement(wrapped[index]);
      }

   }

   /**
    * Card with avatar, name and values[0]; badge frame 0 when selected, else frame 1 when ready
    * and not playing. The bubble sits above the card by default, beside the icon for align 2, and
    * 70 pixels left at card top for align 3. Each call counts one bubble frame.
    */
   public final void draw(Graphics g, int x, int y, int align) {
      if(this.sprites != null) {
         g.setColor(16777215);
         g.fillRect(x, y, this.sprites.icon.width + 12, this.sprites.icon.height + 4);
         g.setColor(7846894);
         g.fillRect(x, y + this.sprites.icon.height + 4, this.sprites.icon.width + 12, 20);
         g.setColor(2254472);
         g.drawRect(x, y, this.sprites.icon.width + 12, this.sprites.icon.height + 24);
         g.drawLine(x, y + this.sprites.icon.height + 4, x + this.sprites.icon.width + 12, y + this.sprites.icon.height + 4);
         this.sprites.draw(g, x + 6, y + 2);
         int centerX = x + this.sprites.icon.width / 2 + 6;
         Text.drawArialText(g, this.name, centerX, y + this.sprites.icon.height + 2, 3801118, 1);
         Text.drawNumberText(g, (new StringBuffer(String.valueOf(this.values[0]))).toString(), centerX, y + this.sprites.icon.height + 16, 1);
         if(this.selected) {
            Images.instance.badgeSheet.drawFrame(0, x + 10, y - 15, 0, g);
         } else if(this.ready && !this.playing) {
            Images.instance.badgeSheet.drawFrame(1, x + 10, y - 15, 0, g);
         }
      }

      if(this.bubbleLines.size() > 0) {
         int boxHeight = 15 * this.bubbleLines.size();
         int boxY = y - boxHeight;
         if(align == 2) {
            boxY = y;
            x += (this.sprites != null ? this.sprites.icon.width : 0) + 4;
         } else if(align == 3) {
            x -= 50;
            boxY = y;
         }

         if(align == 3) {
            x -= 20;
         }

         ChatPanel.drawInsetBox(g, x, boxY, 80, boxHeight, 1, 16777215, 7519981);
         int size = this.bubbleLines.size();

         for(int index = 0; index < size; ++index) {
            Text.drawNormalText(g, (String)this.bubbleLines.elementAt(index), x + 5, boxY + index * 15, 0, 20);
         }

         // the chat bubble disappears after 50 frames
         ++this.lineAge;
         if(this.lineAge > 50) {
            this.bubbleLines.removeAllElements();
         }
      }

   }
}
