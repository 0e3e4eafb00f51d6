/*
 * Runs a four-seat card table for a room. Calls from the server side (startTurn, placeCards,
 * showCards, cancelTurn) update the local hand, the cards on the table and whose turn it is.
 * layout, called each frame, moves tile sprites toward their targets and counts the turn timer
 * down. handleKeys lets the local player move a cursor over the hand and raise or lower tiles,
 * recording raised ones in slotState, and paint draws seats, count badges, the timer label, hand,
 * cursor and played cards. getInstance builds one shared instance and release or clears drops it;
 * onInit reads the filled seats and rotates them so the local player sits at the bottom.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CardBattle extends RoomScreen {
    public MenuItem continueButton;
    /**
     * Cleared when another player's turn starts or when the local player passes; startTurn hands
     * it to GameUtil.isWinningHand.
     */
    public boolean turnEnded;
    /**
     * Card indices last played by another player, kept by placeCards; startTurn, and cancelTurn
     * with clearTiles, set it back to null.
     */
    public byte[] pendingBytes;
    /**
     * Index into handTiles of the tile under the cursor arrow, or -1 when nothing is selected.
     */
    public int selectedTile;
    /**
     * One entry per hand position, up to 13: the sprite index of a raised tile, or -1 while the
     * tile sits in the hand row.
     */
    public byte[] slotState;
    private MenuItem attackButton;
    private MenuItem retreatButton;
    /**
     * Cards left per seat, drawn as badges for other players; startTurn sets every entry to 13 and
     * placeCards overwrites the entry of the seat that played.
     */
    private byte[] counts;
    /**
     * Badge positions are indexed by seat corner rather than seat; corner 0 is placed at -100, off
     * the screen.
     */
    private int[] badgeX;
    private int[] badgeY;
    private int labelX;
    private int labelY;
    /**
     * Turn length from the last startTurn; findPlot restarts timeLeft from it whenever the turn
     * moves to another player.
     */
    private int turnsLeft = 40;
    private int maxTiles = 13;
    /**
     * Lowest sprite index seen in the hand; layoutTiles only ever lowers it from its start of 99.
     */
    int minSlot = 99;
    /**
     * Lift of the cursor arrow in pixels, alternated by paint.
     */
    private int cursorOffset = 5;
    private int cursorFrame = 0;

    /**
     * Spacing for played cards, three quarters of a card width so neighbouring cards overlap.
     */
    private int cellWidth;
    private int minCellWidth;
    /**
     * Spacing for hand tiles, narrowed so that maxTiles tiles fit across the screen.
     */
    private int tileSpacing;
    static {
        Static.regClass(33);
        cinitclone();
    }

    /**
     * Drops the seat arrays, tile lists and the instance so the next getInstance builds a fresh
     * table.
     */
    public static void release() {
        if (instance != null) {
            instance.plots = null;
            instance.plotPositions = null;
            instance.slotState = null;
            instance.placedTiles = null;
            instance.handTiles = null;
        }
        instance = null;
    }

    private static CardBattle instance;
    private Vector placedTiles = new Vector();
    private Vector handTiles = new Vector();
    private CardBattle(int plotCount) {
        super(4);
        // Seat positions by corner: 0 bottom centre, 1 left, 2 top, 3 right.
        plotPositions[0] = new Point(GameScreen.centerX - 20, GameScreen.screenHeight - GameScreen.topMargin - 60);
        plotPositions[0].corner = 0;
        plotPositions[1] = new Point(10, GameScreen.centerY - 50);
        plotPositions[1].corner = 1;
        plotPositions[2] = new Point(plotPositions[0].x, 10);
        plotPositions[2].corner = 2;
        plotPositions[3] = new Point(GameScreen.screenWidth - 60, plotPositions[1].y);
        plotPositions[3].corner = 3;
        selectedTile = -1;
        counts = new byte[4];
        badgeX = new int[4];
        badgeY = new int[4];
        badgeY[0] = -100;
        // Side badges sit just below the session icon, and the top badge is drawn left of the top
        // seat.
        badgeY[1] = GameScreen.centerY - 35 + (SkyGardenMidlet.session.sprites.icon.height + 10);
        badgeY[3] = badgeY[1];
        badgeY[2] = 35;
        badgeX[0] = -100;
        badgeX[1] = 10;
        badgeX[2] = GameScreen.centerX - Images.instance.cardImage.getWidth() - 25;
        badgeX[3] = GameScreen.screenWidth - 25 - Images.instance.cardImage.getWidth();
        attackButton = new MenuItem("Đánh", new SubmitSelectionCommand(this));
        retreatButton = new MenuItem("Bỏ lượt", new ClearDataCommand(this));
        continueButton = new MenuItem("Tiếp tục", new ResetStateCommand(this));
        // Example: a card 40 pixels wide gives cellWidth 30 and minCellWidth 10; 13 tiles would
        // need 390 pixels, so on a 240-pixel screen tileSpacing becomes 240 / 13 = 18.
        cellWidth = 3 * Images.instance.cardImage.getWidth() / 4;
        minCellWidth = Images.instance.cardImage.getWidth() / 4;
        tileSpacing = cellWidth;
        if (GameScreen.screenWidth < cellWidth * maxTiles) {
            tileSpacing = GameScreen.screenWidth / maxTiles;
            if (tileSpacing < minCellWidth)
                tileSpacing = minCellWidth;
        }
        // Fixed at 13 entries, matching maxTiles.
        slotState = new byte[13];
        resetSlots();
    }

    public static CardBattle getInstance() {
        if (instance == null)
            instance = new CardBattle(4);
        return instance;
    }

    public final void resetSlots() {
        for (int i = 0; i < 13; i++)
            slotState[i] = -1;
    }

    /**
     * Rotates the seats so the local player gets corner 0 (bottom). Each occupied seat gets the
     * corner equal to its offset from ownIndex; with ownIndex 2 of 4, seat 3 takes corner 1 and
     * seat 0 takes corner 2.
     */
    public final void onInit() {
        int n = plots.length;
        plotPositions[ownIndex].setCorner(0);
        int corner = 0;
        for (int i = 0; i < n; i++) {
            int idx = (ownIndex + i) % n;
            Card plot;
            if ((plot = plots[idx]) != null && plot.name.length() > 0 && plot.objectId != -1)
                plotPositions[idx].setCorner(i);
        }
    }

    public final void startTurn(int playerId, byte turnTime, Vector hand) {
        GameScreen.closeDialog();
        showMenu();
        byte[] c0 = counts;
        byte[] c1 = counts;
        byte[] c2 = counts;
        // Every seat starts the round with 13 cards.
        counts[3] = 13;
        c2[2] = 13;
        c1[1] = 13;
        c0[0] = 13;
        pendingBytes = null;
        placedTiles.removeAllElements();
        handTiles = hand;
        layoutTiles();
        // If GameUtil.isWinningHand approves the dealt hand, a packet carrying the room and player
        // id is sent at once.
        if (GameUtil.isWinningHand(hand, turnEnded)) {
            PacketSender.getInstance().sendPairShortsN(RoomScreen.roomId, RoomScreen.playerId);
        }
        findPlot(playerId);
        // turnEnded is cleared whenever the turn belongs to someone else.
        if (playerId != SkyGardenMidlet.session.objectId && turnEnded) {
            turnEnded = false;
        }
        // Set after findPlot, because findPlot resets timeLeft from the previous turnsLeft.
        timeLeft = turnTime;
        turnsLeft = turnTime;
        selectedTile = 0;
    }

    private void layoutTiles() {
        // Tiles are centred on centerX. With 13 tiles, spacing 18 and centerX 120, the first tile
        // starts at 120 - 117 = 3.
        int startX = GameScreen.centerX - handTiles.size() * tileSpacing / 2;
        int handY = GameScreen.screenHeight - GameScreen.topMargin - 3 * Images.instance.cardImage.getHeight() / 4;
        int n = handTiles.size();

        for (int i = 0; i < n; i++) {
            PlantSprite t;
            // Tiles whose spriteIndex is -1 are skipped, so they take no space in the row.
            if ((t = (PlantSprite) handTiles.elementAt(i)).spriteIndex != -1) {
                // The hand row goes into targetX and the running column into targetY; placeCards
                // pairs them the same way.
                t.targetX = handY;
                t.targetY = startX;
                startX += tileSpacing;
                if (minSlot > t.spriteIndex)
                    minSlot = t.spriteIndex;
            }
        }
    }

    /**
     * Makes playerId the turn owner. Only the turn owner sees the attack and pass soft keys. The
     * method then restarts the timer and puts the timer label beside that player's seat.
     */
    private void findPlot(int playerId) {
        turnOwner = playerId;
        if (turnOwner == SkyGardenMidlet.session.objectId) {
            middleItem = attackButton;
            rightItem = retreatButton;
        } else {
            middleItem = null;
            rightItem = null;
        }
        timeLeft = turnsLeft;
        int idx;
        // The right-hand seat (corner 3) gets its label 20 pixels to its left; every other seat
        // gets it 40 pixels to the right.
        if ((idx = indexOfPlot(turnOwner)) != -1) if (
                plotPositions[idx].corner == 3) {
            labelX = plotPositions[idx].x - 20;
            labelY = plotPositions[idx].y;
        } else {
            labelX = plotPositions[idx].x + 40;
            labelY = plotPositions[idx].y;
        }
    }

    public final void paint(Graphics g) {
        // Any translation and clip left by earlier drawing are reset before the table is painted.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        int bgW = Images.instance.background.getWidth();
        int bgH = Images.instance.background.getHeight();
        int yOff = 0;
        int bgOffY = bgH / 2;

        // Tiles the background in columns, each starting half a tile higher than the one before
        // it.
        for (int ax = 0; ax < GameScreen.screenWidth; ax += bgW) {
            for (int ay = 0; ay < GameScreen.screenHeight + bgH; ay += bgH)
                g.drawImage(Images.instance.background, ax, ay - bgOffY, 0);
            // With bgH 40 the vertical shift alternates 20, 0, 20 across columns, giving a brick
            // pattern. The inner loop runs to screenHeight + bgH so shifted columns still reach
            // the bottom.
            bgOffY = bgH / 2 - bgOffY;
        }

        ChatPanel.drawTopBar(g);
        Text.drawArialText(g, title, 10, 5, 3801118, 20);
        Text.drawArialText(g, gold + "", GameScreen.screenWidth - 10, 5, 0xFFFF00, 8);
        int n = plots.length;

        for (int i = 0; i < n; i++) {
            Level plot;
            if ((plot = plots[i]) != null && plot.objectId != -1) {
                plot.draw(g, plotPositions[i].x, plotPositions[i].y, plotPositions[i].corner);
                // A count badge appears only during play, for other players who are playing or
                // ready and have more than 0 cards left.
                if (plot.objectId != SkyGardenMidlet.session.objectId && (plot.playing || plot.ready) && this.busy && this.counts[i] > 0) {
                    g.drawImage(Images.instance.bubble, badgeX[plotPositions[i].corner], badgeY[plotPositions[i].corner], 0);
                    Text.drawArialText(g, "" + counts[i], badgeX[plotPositions[i].corner] + 2, badgeY[plotPositions[i].corner] + 2, 3801118, 4);
                }
            }
        }

        if (this.busy) {
            // While not initialized the turn timer is shown, with negative values drawn as 0.
            if (!this.initialized) {
                if (this.timeLeft > 0) {
                    ChatPanel.drawLabel(g, labelX, labelY, "" + timeLeft);
                } else {
                    ChatPanel.drawLabel(g, labelX, labelY, "0");
                }
            }

            for (int i = 0; i < handTiles.size(); i++) {
                PlantSprite t;
                if ((t = (PlantSprite) handTiles.elementAt(i)).spriteIndex != -1) {
                    t.draw(g);
                }
            }

            // The arrow is drawn above the selected tile, raised by cursorOffset.
            if (selectedTile != -1) {
                PlantSprite t = (PlantSprite) handTiles.elementAt(selectedTile);
                Images.instance.iconSheet.drawFrame(0, t.curX, t.curY - 25 - cursorOffset, 0, g);
                // Trace: frames 1 and 2 reset the lift to 0. On frame 3, if it is the local
                // player's turn, 5 - 0 gives a lift of 5 and the counter restarts. The lift
                // therefore shows on one frame out of three.
                ++this.cursorFrame;
                if (this.cursorFrame > 2 && this.turnOwner == SkyGardenMidlet.session.objectId) {
                    cursorOffset = 5 - cursorOffset;
                    this.cursorFrame = 0;
                } else {
                    cursorOffset = 0;
                }
            }

            // Played cards are drawn after the hand and the cursor, so they appear on top.
            for (int i = 0; i < placedTiles.size(); i++) {
                PlantSprite t;
                if ((t = (PlantSprite) placedTiles.elementAt(i)).spriteIndex != -1) {
                    t.draw(g);
                }
            }
        }

        // Reset again so the soft keys are drawn in screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        if (RoomChatInput.getInstance().chatOpen) {
            ChatPanel.drawSoftKeys(g, RoomChatInput.getInstance().closeCommand, RoomChatInput.getInstance().chatCommand, RoomChatInput.getInstance().deleteCommand);
        } else {
            // Room soft keys are hidden while the intro panel is both active and expanded.
            if (!GameScreen.intro.active || !GameScreen.intro.expanded) {
                ChatPanel.drawSoftKeys(g, leftItem, middleItem, rightItem);
            }
        }
    }

    /**
     * Shows text over the seat of playerId if that seat is occupied.
     */
    public final void setPlotText(int playerId, String text) {
        Level plot;
        if ((plot = findPlotById(playerId)) != null && plot.objectId != -1) {
            plot.say(text);
        }
    }

    /**
     * Works only during play, and base-screen key handling always runs afterwards.
     */
    public final void handleKeys() {
        if (this.busy) {
            int k;
            int top;

            if (GameScreen.pointerReleasedFlag) {
                k = -1;
                top = handTiles.size() - 1;
                int tileW = Images.instance.cardImage.getWidth();
                int tileH = 3 * Images.instance.cardImage.getHeight() / 4;
                // Searches from the last tile down, so where tiles overlap the tile drawn on top
                // wins. The hit box is a full card wide and three quarters of a card high.
                for (; top >= 0; top--) {
                    if (((PlantSprite) handTiles.elementAt(top)).spriteIndex != -1 && GameScreen.isPointerInside(((PlantSprite) handTiles.elementAt(top)).curX, ((PlantSprite) handTiles.elementAt(top)).curY, tileW, tileH)) {
                        k = top;
                        break;
                    }
                }

                if (k != -1) {
                    if (k != selectedTile) {
                        selectedTile = k;
                    } else {
                        // Tapping the tile that is already selected sets the down key if it is
                        // raised, or the up key if it rests in the row.
                        if (slotState[selectedTile] == -1) {
                            GameScreen.keysDown[2] = true;
                        } else {
                            GameScreen.keysDown[8] = true;
                        }
                    }
                }
            }

            // Down key: lowers the selected tile back to the hand row and clears its slot.
            if (GameScreen.keysDown[8]) {
                GameScreen.keysDown[8] = false;
                int top2 = GameScreen.screenHeight - GameScreen.topMargin - 3 * Images.instance.cardImage.getHeight() / 4;
                if (selectedTile != -1 && ((PlantSprite) handTiles.elementAt(selectedTile)).curY != top2) {
                    ((PlantSprite) handTiles.elementAt(selectedTile)).targetX = top2;
                    slotState[selectedTile] = -1;
                }
            }

            // Up key: raises the selected tile a full card height and records its sprite index in
            // slotState.
            if (GameScreen.keysDown[2]) {
                GameScreen.keysDown[2] = false;
                top = GameScreen.screenHeight - GameScreen.topMargin - Images.instance.cardImage.getHeight();
                if (selectedTile != -1 && ((PlantSprite) handTiles.elementAt(selectedTile)).curY != top) {
                    ((PlantSprite) handTiles.elementAt(selectedTile)).targetX = top;
                    slotState[selectedTile] = ((PlantSprite) handTiles.elementAt(selectedTile)).spriteIndex;
                }
            }

            int prev;
            // Left key: steps back through the hand with wrap-around, skipping tiles whose
            // spriteIndex is -1; from -1 it starts at the last tile.
            if (GameScreen.keysDown[4]) {
                GameScreen.keysDown[4] = false;
                int prev2;
                prev = prev2 = selectedTile;
                k = 0;
                while (k < handTiles.size()) {
                    if (--prev2 < 0) {
                        prev2 = handTiles.size() - 1;
                    }
                    if (((PlantSprite) handTiles.elementAt(prev2)).spriteIndex != -1) {
                        selectedTile = prev2;
                        break;
                    }
                    ++k;
                }
                // If the search ends on the starting tile, the selection is cleared to -1.
                if (prev == selectedTile) {
                    selectedTile = -1;
                }
            }
            // Right key: the same search, moving forward and wrapping from the last tile to 0.
            if (GameScreen.keysDown[6])//next
            {
                GameScreen.keysDown[6] = false;
                int nxt = selectedTile;
                prev = nxt;
                int n = 0;
                while (n < handTiles.size()) {
                    ++nxt;
                    if (nxt == handTiles.size()) {
                        nxt = 0;
                    }
                    if (((PlantSprite) handTiles.elementAt(nxt)).spriteIndex != -1) {
                        selectedTile = nxt;
                        break;
                    }
                    ++n;
                }
                if (prev == selectedTile) {
                    selectedTile = -1;
                }
            }
        }
        super.handleKeys();
    }

    public final void layout() {
        // Each frame every visible hand and table tile takes one step toward its target.
        if (this.busy) {
            int n = handTiles.size();

            int i;
            for (i = 0; i < n; i++) {
                PlantSprite t;
                if ((t = (PlantSprite) handTiles.elementAt(i)).spriteIndex != -1) {
                    t.stepToward();
                }
            }

            n = placedTiles.size();

            for (i = 0; i < n; i++) {
                PlantSprite t;
                if ((t = (PlantSprite) placedTiles.elementAt(i)).spriteIndex != -1) {
                    t.stepToward();
                }
            }

            // The timer drops by one every 20 frames; from timeLeft 15 it reaches -1 after 16
            // drops, about 320 frames.
            ++this.scrollOffset;
            if (this.scrollOffset % 20 == 0) {
                --this.timeLeft;
                if (this.timeLeft == -1) {
                    // At -1 on the local player's turn the soft keys are removed and the timeout
                    // packet is sent, only once since timeLeft keeps falling past -1.
                    if (this.turnOwner == SkyGardenMidlet.session.objectId) {
                        middleItem = null;
                        rightItem = null;
                        PacketSender.getInstance().sendPairShortsM(roomId, playerId);
                    }
                }
            }
        }
    }

    public final void showCards(int playerId, byte[] cardIndices) {
        // Lays out a player's whole hand face up on the table. It passes -1 as the next player and
        // the card count as the hand size, then offers the continue button.
        if (!this.busy) this.busy = true;
        placeCards(playerId, cardIndices, -1, (byte) cardIndices.length);
        middleItem = continueButton;
        this.resetReady();
    }

    public final void cancelTurn(int playerId, int nextPlayerId, boolean clearTiles) {
        if (!this.busy) this.busy = true;
        // A pass by the local player clears turnEnded. clearTiles empties the table before the
        // turn moves to nextPlayerId.
        if (playerId == SkyGardenMidlet.session.objectId) {
            turnEnded = false;
        }
        if (clearTiles) {
            placedTiles.removeAllElements();
            pendingBytes = null;
        }
        Level plot;
        if ((plot = findPlotById(playerId)) != null) {
            plot.say("bỏ lượt");
        }
        findPlot(nextPlayerId);
    }

    /**
     * Moves the played cards from the player's seat to the table centre and updates that seat's
     * card count. For the local player it also removes the same cards from the hand.
     */
    public final void placeCards(int playerId, byte[] cardIndices, int nextPlayerId, byte count) {
        if (!this.busy) this.busy = true;
        findPlot(nextPlayerId);
        int idx = indexOfPlot(playerId);
        counts[idx] = count;
        int totalW = cardIndices.length * cellWidth;
        // With 4 cards and cellWidth 30, totalW is 120 and the row starts (120 + 30) / 2 = 75 left
        // of centre, shifted by GameUtil.randomRange(-5, 5).
        int startX = GameScreen.centerX - (totalW + cellWidth) / 2 + GameUtil.randomRange(-5, 5);
        int spacing = cellWidth;
        // From 9 cards on, the narrower tileSpacing keeps the row on the screen.
        if (cardIndices.length >= 9) {
            startX = GameScreen.centerX - cardIndices.length * tileSpacing / 2;
            spacing = tileSpacing;
        }
        int startY = (GameScreen.screenHeight - GameScreen.topMargin) / 2 - 10 + GameUtil.randomRange(-5, 5);

        for (int i = 0; i < cardIndices.length; i++) {
            // Each new sprite starts at the seat and moves toward its table position.
            PlantSprite t;
            (t = new PlantSprite(cardIndices[i])).curX = plotPositions[idx].x;
            t.curY = plotPositions[idx].y;
            t.targetY = startX + i * spacing;
            t.targetX = startY;
            // For the local player the first hand tile with the same index is removed for each
            // played card.
            if (playerId == SkyGardenMidlet.session.objectId) {
                for (int j = 0; j < handTiles.size(); j++) {
                    PlantSprite s;
                    if ((s = (PlantSprite) handTiles.elementAt(j)).spriteIndex == cardIndices[i]) {
                        handTiles.removeElement(s);
                        break;
                    }
                }
            }
            placedTiles.addElement(t);
        }

        // The hand is laid out again and every slot reset. Selection returns to tile 0, or to -1
        // if the hand is now empty.
        if (playerId == SkyGardenMidlet.session.objectId) {
            layoutTiles();
            resetSlots();
            selectedTile = 0;
            if (handTiles.size() == 0) {
                selectedTile = -1;
                return;
            }
        } else {
            // Other players' plays are kept as pendingBytes.
            pendingBytes = cardIndices;
        }
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
