/*
 * A single shared four-seat card table screen. The constructor fixes seat, badge and card spacing
 * positions. startTurn deals a new hand. placeCards, playCards and skipTurn apply moves reported
 * for any player. handleInput moves the highlight and raises or lowers cards. updateScreen
 * animates sprites and runs the turn countdown, and paintRoom draws the result. The handlers share
 * hand, usedCards, slotStates and counts, and nothing on the table is drawn, animated or
 * selectable until a move handler has set suspended.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class BattleScreen extends RoomScreen {

   /**
    * Sprites of cards placed on the table; emptied by startTurn and by skipTurn when the table is
    * cleared.
    */
   private Vector usedCards;
   private Vector hand;
   /**
    * Indexed by hand position, each entry holds the cardId of a raised card or -1 when the card
    * rests in the row; sized for a full hand of 13.
    */
   public byte[] slotStates;
   /**
    * Card ids last placed by another player; null after startTurn or a table clear.
    */
   public byte[] pendingBytes;
   /**
    * Cards left per seat index, reset to 13 at startTurn and overwritten by each placeCards; a
    * badge is drawn only while the value is above zero.
    */
   private byte[] counts;
   /**
    * Badge coordinates indexed by seat side, not seat index; side 0 is parked at -100 so it lands
    * off screen.
    */
   private int[] iconX;
   private int[] iconY;
   /**
    * Hand index of the highlighted card, or -1 when none is highlighted.
    */
   public int selected;
   /**
    * tileWidth is three quarters of a card, minTileWidth one quarter, and slotWidth is the hand
    * spacing, shrunk so that 13 cards fit across the screen.
    */
   private int tileWidth;
   private int minTileWidth;
   private int slotWidth;
   private int infoX;
   private int infoY;
   /**
    * Countdown length in seconds, replaced by each startTurn.
    */
   private int turnTime = 40;
   private int maxSlots = 13;
   /**
    * Smallest cardId seen by layoutHand; it is only ever lowered, never reset.
    */
   int minId = 99;
   /**
    * bobOffset lifts the pointer over the selected card, and bobCounter counts paints between
    * lifts.
    */
   private int bobOffset = 5;
   private int bobCounter = 0;
   public boolean waiting;
   public Button continueButton;
   private Button attackButton;
   private Button skipButton;
   private static BattleScreen instance;

   static {
      Static.regClass(33);
      cinitclone();
   }


   private BattleScreen(int seatCount) {
      super(4);
      this.usedCards = new Vector();
      this.hand = new Vector();
      // Seats 0 to 3 sit bottom, left, top and right, and each seat's side equals its index.
      this.seatPositions[0] = new IndexRange(GameCanvas.centerX - 20, GameCanvas.screenHeight - GameCanvas.margin - 60);
      this.seatPositions[0].side = 0;
      this.seatPositions[1] = new IndexRange(10, GameCanvas.centerY - 50);
      this.seatPositions[1].side = 1;
      this.seatPositions[2] = new IndexRange(this.seatPositions[0].x, 10);
      this.seatPositions[2].side = 2;
      this.seatPositions[3] = new IndexRange(GameCanvas.screenWidth - 60, this.seatPositions[1].y);
      this.seatPositions[3].side = 3;
      this.selected = -1;
      this.counts = new byte[4];
      this.iconX = new int[4];
      this.iconY = new int[4];
      this.iconY[0] = -100;
      this.iconY[1] = GameCanvas.centerY - 35 + (SkyGardenMidlet.dataStore.profile.frame.height + 10);
      this.iconY[3] = this.iconY[1];
      this.iconY[2] = 35;
      this.iconX[0] = -100;
      this.iconX[1] = 10;
      // Badges for the top and right seats sit one card width plus 25 pixels left of their anchor.
      this.iconX[2] = GameCanvas.centerX - GameImages.instance.cardImage.getWidth() - 25;
      this.iconX[3] = GameCanvas.screenWidth - 25 - GameImages.instance.cardImage.getWidth();
      this.attackButton = new Button("Đánh", new PlayCardAction(this));
      this.skipButton = new Button("Bỏ lượt", new ResetAction3(this));
      this.continueButton = new Button("Tiếp tục", new ResetScreenAction(this));
      // Example: a 40 pixel card gives tileWidth 30 and minTileWidth 10; on a 240 pixel screen 13
      // * 30 = 390 does not fit, so slotWidth = 240 / 13 = 18, which stays above the 10 pixel
      // floor.
      this.tileWidth = GameImages.instance.cardImage.getWidth() * 3 / 4;
      this.minTileWidth = GameImages.instance.cardImage.getWidth() / 4;
      this.slotWidth = this.tileWidth;
      if(GameCanvas.screenWidth < this.tileWidth * this.maxSlots) {
         this.slotWidth = GameCanvas.screenWidth / this.maxSlots;
         if(this.slotWidth < this.minTileWidth) {
            this.slotWidth = this.minTileWidth;
         }
      }

      this.slotStates = new byte[13];
      this.resetSlotStates();
   }

   /**
    * Creates the screen on first use; releaseInstance and clears drop it again.
    */
   public static BattleScreen getInstance() {
      if(instance == null) {
         instance = new BattleScreen(4);
      }
      return instance;
   }

   public final void resetSlotStates() {
      for(int index = 0; index < 13; ++index) {
         this.slotStates[index] = -1;
      }
   }

   /**
    * Gives each occupied seat its clockwise distance from the player's own seat, wrapping with the
    * modulo; with four seats and own seat 2, seats 2, 3, 0 and 1 get orders 0, 1, 2 and 3. Seats
    * that are null, nameless or have id -1 keep whatever order they had.
    */
   public final void onOpen() {
      int seatCount = this.seats.length;
      this.seatPositions[this.mySeatIndex].setOrder(0);

      for(int offset = 0; offset < seatCount; ++offset) {
         int seat;
         RecordBase record;
         if((record = this.seats[seat = (this.mySeatIndex + offset) % seatCount]) != null && record.name.length() > 0 && record.id != -1) {
            this.seatPositions[seat].setOrder(offset);
         }
      }

   }

   public final void startTurn(int playerId, byte seconds, Vector cards) {
      GameCanvas.closeDialog();
      this.lockMenu();
      // Every opponent starts the round holding a full hand of 13.
      this.counts[3] = 13;
      this.counts[2] = 13;
      this.counts[1] = 13;
      this.counts[0] = 13;
      this.pendingBytes = null;
      this.usedCards.removeAllElements();
      // The given vector becomes the hand itself, so later removals in placeCards change the
      // caller's vector too.
      this.hand = cards;
      this.layoutHand();
      if(GameUtil.isWinningHand(cards, this.waiting)) {
         // When GameUtil reports the dealt cards as a winning hand, a short packet for the room is
         // sent straight away.
         PacketSender.getInstance().sendShortPairN(RoomScreen.roomId, RoomScreen.roomKind);
      }

      // getSeat sets the turn holder and soft keys and restarts gold from the old turnTime, which
      // the next lines overwrite with the new seconds.
      this.getSeat(playerId);
      if(playerId != SkyGardenMidlet.dataStore.id && this.waiting) {
         this.waiting = false;
      }

      this.gold = seconds;
      this.turnTime = seconds;
      // Highlights the first card; this assumes the dealt hand is not empty.
      this.selected = 0;
   }

   /**
    * Centres the row by starting half the total width left of centre: 13 cards at slotWidth 18
    * with centerX 120 start at 120 - 117 = 3. Only the targets are set, and the sprites move there
    * in updateScreen. Cards with id -1 take no slot, yet they still count in the centring width.
    */
   private void layoutHand() {
      int cardX = GameCanvas.centerX - this.hand.size() * this.slotWidth / 2;
      int cardY = GameCanvas.screenHeight - GameCanvas.margin - GameImages.instance.cardImage.getHeight() * 3 / 4;
      int size = this.hand.size();

      for(int index = 0; index < size; ++index) {
         AnimatedSprite card;
         if((card = (AnimatedSprite)this.hand.elementAt(index)).cardId != -1) {
            card.targetY = cardY;
            card.targetX = cardX;
            cardX += this.slotWidth;
            if(this.minId > card.cardId) {
               this.minId = card.cardId;
            }
         }
      }

   }

   /**
    * Records the turn holder in dina, gives the local player play and skip keys only on their own
    * turn, and restarts the countdown. The timer tag goes 20 pixels left of a right-edge seat and
    * 40 pixels right of any other seat, and keeps its old place when the player is not seated.
    */
   private void getSeat(int playerId) {
      this.dina = playerId;
      if(this.dina == SkyGardenMidlet.dataStore.id) {
         this.rightCommand = this.attackButton;
         this.centerCommand = this.skipButton;
      } else {
         this.rightCommand = null;
         this.centerCommand = null;
      }

      this.gold = this.turnTime;
      int seat;
      if((seat = this.findSeatIndex(this.dina)) != -1) {
         if(this.seatPositions[seat].side == 3) {
            this.infoX = this.seatPositions[seat].x - 20;
            this.infoY = this.seatPositions[seat].y;
         } else {
            this.infoX = this.seatPositions[seat].x + 40;
            this.infoY = this.seatPositions[seat].y;
         }
      }

   }

   /**
    * Puts down every listed card with no next player and a remaining count equal to the number of
    * cards, then offers the continue button.
    */
   public final void playCards(int playerId, byte[] cards) {
      if(!this.suspended) {
         this.suspended = true;
      }

      this.placeCards(playerId, cards, -1, (byte)cards.length);
      this.rightCommand = this.continueButton;
      this.resetReady();
   }

   /**
    * Shows a skip bubble over the skipping player, optionally empties the table, then hands the
    * turn to nextPlayerId.
    */
   public final void skipTurn(int playerId, int nextPlayerId, boolean clearTable) {
      if(!this.suspended) {
         this.suspended = true;
      }

      if(playerId == SkyGardenMidlet.dataStore.id) {
         this.waiting = false;
      }

      if(clearTable) {
         this.usedCards.removeAllElements();
         this.pendingBytes = null;
      }

      PlayerInfo player;
      if((player = this.findSeatById(playerId)) != null) {
         player.showBubble("bỏ lượt");
      }

      this.getSeat(nextPlayerId);
   }

   public final void placeCards(int playerId, byte[] cards, int nextPlayerId, byte remaining) {
      if(!this.suspended) {
         this.suspended = true;
      }

      // Called first so the soft keys and timer already follow the next player.
      this.getSeat(nextPlayerId);
      int seat = this.findSeatIndex(playerId);
      this.counts[seat] = remaining;
      int rowWidth = cards.length * this.tileWidth;
      // Example: 3 cards with tileWidth 30 and centerX 120 start at 120 - (90 + 30) / 2 = 60, give
      // or take 5, placing cards at 60, 90 and 120; 9 or more cards switch to the narrower
      // slotWidth and are centred on it.
      int startX = GameCanvas.centerX - (rowWidth + this.tileWidth) / 2 + GameUtil.randomRange(-5, 5);
      int step = this.tileWidth;
      if(cards.length >= 9) {
         startX = GameCanvas.centerX - cards.length * this.slotWidth / 2;
         step = this.slotWidth;
      }

      // The table row is near mid-screen with a random vertical jitter of up to 5 pixels, so
      // successive plays do not stack exactly.
      int tableY = (GameCanvas.screenHeight - GameCanvas.margin) / 2 - 10 + GameUtil.randomRange(-5, 5);

      for(int index = 0; index < cards.length; ++index) {
         AnimatedSprite card;
         // cards fly from the player's seat to the table
         (card = new AnimatedSprite(cards[index])).currentX = this.seatPositions[seat].x;
         card.currentY = this.seatPositions[seat].y;
         card.targetX = startX + index * step;
         card.targetY = tableY;
         if(playerId == SkyGardenMidlet.dataStore.id) {
            // Only the first hand sprite with a matching id is removed for each played card.
            for(int handIndex = 0; handIndex < this.hand.size(); ++handIndex) {
               AnimatedSprite handCard;
               if((handCard = (AnimatedSprite)this.hand.elementAt(handIndex)).cardId == cards[index]) {
                  this.hand.removeElement(handCard);
                  break;
               }
            }
         }

         this.usedCards.addElement(card);
      }

      if(playerId == SkyGardenMidlet.dataStore.id) {
         // The shrunken hand is re-centred, all raised marks are dropped because hand indexes have
         // shifted, and the highlight returns to the first card, or to none when the hand is
         // empty.
         this.layoutHand();
         this.resetSlotStates();
         this.selected = 0;
         if(this.hand.size() == 0) {
            this.selected = -1;
         }
      } else {
         this.pendingBytes = cards;
      }
   }

   /**
    * Clears the big references before dropping the instance; clears drops it without doing so.
    */
   public static void releaseInstance() {
      if(instance != null) {
         instance.seats = null;
         instance.seatPositions = null;
         instance.slotStates = null;
         instance.usedCards = null;
         instance.hand = null;
      }

      instance = null;
   }

   public final void paintRoom(Graphics graphics) {
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      int tileW = GameImages.instance.backgroundTile.getWidth();
      int tileH = GameImages.instance.backgroundTile.getHeight();
      int column = 0;

      int index;
      // every other column of the background is shifted by half a tile
      for(int offset = tileH / 2; column < GameCanvas.screenWidth; column += tileW) {
         for(index = 0; index < GameCanvas.screenHeight + tileH; index += tileH) {
            graphics.drawImage(GameImages.instance.backgroundTile, column, index - offset, 0);
         }

         offset = tileH / 2 - offset;
      }

      ChatBox.drawTopBar(graphics);
      BitmapFont.drawArial(graphics, roomTitle, 10, 5, 3801118, 20);
      BitmapFont.drawArial(graphics, String.valueOf(score), GameCanvas.screenWidth - 10, 5, 16776960, 8);
      int seatCount = this.seats.length;

      for(index = 0; index < seatCount; ++index) {
         PlayerInfo player;
         if((player = this.seats[index]) != null && player.id != -1) {
            player.paint(graphics, this.seatPositions[index].x, this.seatPositions[index].y, this.seatPositions[index].side);
            // Badges are drawn only for other players who are playing or ready, and they are
            // placed by the seat's side.
            if(player.id != SkyGardenMidlet.dataStore.id && (player.playing || player.ready) && this.suspended && this.counts[index] > 0) {
               graphics.drawImage(GameImages.instance.countBadge, this.iconX[this.seatPositions[index].side], this.iconY[this.seatPositions[index].side], 0);
               BitmapFont.drawArial(graphics, String.valueOf(this.counts[index]), this.iconX[this.seatPositions[index].side] + 2, this.iconY[this.seatPositions[index].side] + 2, 3801118, 4);
            }
         }
      }

      if(this.suspended) {
         if(!this.busy) {
            // A countdown that has passed zero is shown as 0, and no tag is drawn while busy.
            if(this.gold > 0) {
               ChatBox.drawTag(graphics, this.infoX, this.infoY, String.valueOf(this.gold));
            } else {
               ChatBox.drawTag(graphics, this.infoX, this.infoY, "0");
            }
         }

         AnimatedSprite card;
         for(index = 0; index < this.hand.size(); ++index) {
            if((card = (AnimatedSprite)this.hand.elementAt(index)).cardId != -1) {
               card.paint(graphics);
            }
         }

         if(this.selected != -1) {
            card = (AnimatedSprite)this.hand.elementAt(this.selected);
            // The pointer is drawn with the previous paint's offset, then updated. On the local
            // player's turn the offset becomes 5 on one paint in three, and at all other times it
            // stays 0.
            GameImages.instance.bigSprite.drawFrame(0, card.currentX, card.currentY - 25 - this.bobOffset, 0, graphics);
            if(++this.bobCounter > 2 && this.dina == SkyGardenMidlet.dataStore.id) {
               this.bobOffset = 5 - this.bobOffset;
               this.bobCounter = 0;
            } else {
               this.bobOffset = 0;
            }
         }

         // Table cards are drawn after the hand, so they cover it where they overlap.
         for(index = 0; index < this.usedCards.size(); ++index) {
            if((card = (AnimatedSprite)this.usedCards.elementAt(index)).cardId != -1) {
               card.paint(graphics);
            }
         }
      }

      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // An open chat panel's keys take precedence; otherwise the screen's keys show unless the
      // menu is both visible and active.
      if(ChatPanel2.getInstance().visible) {
         ChatBox.drawSoftKeys(graphics, ChatPanel2.getInstance().leftCommand, ChatPanel2.getInstance().rightCommand, ChatPanel2.getInstance().centerCommand);
      } else {
         if(!GameCanvas.menu.visible || !GameCanvas.menu.active) {
            ChatBox.drawSoftKeys(graphics, this.leftCommand, this.rightCommand, this.centerCommand);
         }

      }
   }

   /**
    * Shows the text as a bubble over the matching player's seat.
    */
   public final void setSeatName(int playerId, String text) {
      PlayerInfo player;
      if((player = this.findSeatById(playerId)) != null && player.id != -1) {
         player.showBubble(text);
      }

   }

   public final void handleInput() {
      if(this.suspended) {
         if(GameCanvas.pointerReleased) {
            // Scans from the last card back, so where cards overlap the one drawn on top wins; the
            // hit box is three quarters of a card tall, matching the resting row.
            int index = this.hand.size() - 1;
            int cardWidth = GameImages.instance.cardImage.getWidth();
            int cardHeight = GameImages.instance.cardImage.getHeight() * 3 / 4;

            int touched;
            AnimatedSprite card;
            for(touched = -1; index >= 0; --index) {
               if((card = (AnimatedSprite)this.hand.elementAt(index)).cardId != -1 && GameCanvas.isPointerInRect(card.currentX, card.currentY, cardWidth, cardHeight)) {
                  touched = index;
                  break;
               }
            }

            // first tap selects a card, a second tap raises or lowers it
            if(touched != -1) {
               if(touched != this.selected) {
                  this.selected = touched;
               } else if(this.slotStates[this.selected] == -1) {
                  // Tapping the highlighted card again sets key flag 2 (raise) or 8 (lower), which
                  // the blocks below handle in this same call.
                  GameCanvas.keyPressed[2] = true;
               } else {
                  GameCanvas.keyPressed[8] = true;
               }
            }
         }

         if(GameCanvas.keyPressed[8]) {
            GameCanvas.keyPressed[8] = false;
            if(this.selected != -1) {
               int restY = GameCanvas.screenHeight - GameCanvas.margin - GameImages.instance.cardImage.getHeight() * 3 / 4;
               AnimatedSprite card = (AnimatedSprite)this.hand.elementAt(this.selected);
               // Checks the current position, not the target, so a card still sliding can be sent
               // back at once.
               if(card.currentY != restY) {
                  card.targetY = restY;
                  this.slotStates[this.selected] = -1;
               }
            }
         }

         if(GameCanvas.keyPressed[2]) {
            GameCanvas.keyPressed[2] = false;
            if(this.selected != -1) {
               int raisedY = GameCanvas.screenHeight - GameCanvas.margin - GameImages.instance.cardImage.getHeight();
               AnimatedSprite card = (AnimatedSprite)this.hand.elementAt(this.selected);
               if(card.currentY != raisedY) {
                  card.targetY = raisedY;
                  // Raising records the card's id in slotStates, which marks it as chosen for
                  // play.
                  this.slotStates[this.selected] = card.cardId;
               }
            }
         }

         // Key flag 4 steps the highlight back, wrapping from index 0 to the last card and
         // skipping id -1 cards. Starting from -1, index -2 wraps to the last card. If the search
         // ends where it began, as with a single valid card or an empty hand, the highlight is
         // cleared to -1.
         if(GameCanvas.keyPressed[4]) {
            GameCanvas.keyPressed[4] = false;
            int index = this.selected;
            int previous = this.selected;

            for(int step = 0; step < this.hand.size(); ++step) {
               if(--index < 0) {
                  index = this.hand.size() - 1;
               }

               AnimatedSprite card;
               if((card = (AnimatedSprite)this.hand.elementAt(index)).cardId != -1) {
                  this.selected = index;
                  break;
               }
            }

            if(previous == this.selected) {
               this.selected = -1;
            }
         }

         // Key flag 6 mirrors the block above, moving forward with wraparound.
         if(GameCanvas.keyPressed[6]) {
            GameCanvas.keyPressed[6] = false;
            int index = this.selected;
            int previous = this.selected;

            for(int step = 0; step < this.hand.size(); ++step) {
               ++index;
               if(index == this.hand.size()) {
                  index = 0;
               }

               AnimatedSprite card;
               if((card = (AnimatedSprite)this.hand.elementAt(index)).cardId != -1) {
                  this.selected = index;
                  break;
               }
            }

            if(previous == this.selected) {
               this.selected = -1;
            }
         }
      }

      // The base room input runs on every call, even before any move has been made.
      super.handleInput();
   }

   public final void updateScreen() {
      if(this.suspended) {
         int size = this.hand.size();

         int index;
         AnimatedSprite card;
         for(index = 0; index < size; ++index) {
            if((card = (AnimatedSprite)this.hand.elementAt(index)).cardId != -1) {
               card.tick();
            }
         }

         size = this.usedCards.size();

         for(index = 0; index < size; ++index) {
            if((card = (AnimatedSprite)this.usedCards.elementAt(index)).cardId != -1) {
               card.tick();
            }
         }

         ++this.timer;
         // timer counts frames and every 20th frame removes one from gold. When the local player's
         // countdown first reaches -1, the keys are withdrawn and a timeout packet is sent once,
         // since gold only keeps falling after that.
         if(this.timer % 20 == 0) {
            --this.gold;
            if(this.gold == -1 && this.dina == SkyGardenMidlet.dataStore.id) {
               this.rightCommand = null;
               this.centerCommand = null;
               PacketSender.getInstance().sendShortPairM(RoomScreen.roomId, RoomScreen.roomKind);
            }
         }

      }
   }

   public static void cinitclone() {
   }

   public static void clears() {
      instance = null;
   }
}
