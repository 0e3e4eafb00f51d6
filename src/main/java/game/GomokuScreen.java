/*
 * Two-player five-in-a-row board shown inside a room screen and kept as a singleton. The board is
 * an 18 by 18 grid of marks, and the cursor is a single flat index, row times 18 plus column.
 * startGame, placeMove, findPlot and showResult set the board, the turn owner, the commands and
 * the timer, while handleKeys moves the cursor and confirmMove sends the chosen cell. layout
 * advances a frame counter that drives the last-move blink and the turn countdown, and paint draws
 * the grid, the marks and, once the game is over, the winning run.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

import javax.microedition.lcdui.Graphics;

public final class GomokuScreen extends RoomScreen {
	private static GomokuScreen instance;
	private int columns;
	private int rows;
	private int cellSize;
	/**
	 * Indexed board[row][col]; 0 is empty, 1 is drawn as O and 2 as X.
	 */
	private int[][] board;
	private int turnIndex;
	/**
	 * The two colours the last X alternates between, picked by blinkPhase.
	 */
	private int[] crossColors;
	private int[] circleColors;
	/**
	 * 0 or 1; flipped every tenth frame in layout and used to index crossColors and circleColors.
	 */
	private int blinkPhase;
	private int lastCol;
	private int lastRow;
	private int visibleRows;
	private int visibleCols;
	/**
	 * X position of the countdown label, taken from the plot of the player whose turn it is.
	 */
	private int timerX;
	private int winnerId;
	/**
	 * Frames since the last reset; goes back to 0 above 999999 and is cleared by showResult.
	 */
	private int frameCount;
	/**
	 * Turn length from startGame; copied into timeLeft whenever a move lands or the turn changes.
	 */
	private short turnTime;
	private int tileSize;
	/**
	 * Cursor as a flat cell index, row * 18 + col, in the range 0 to 323.
	 */
	private int selected;
	private int boardTop;
	/**
	 * Set by showResult when the game finishes; stops the countdown and turns on the drawing of
	 * the winning run.
	 */
	private boolean gameOver;
	private MenuItem infoCommand;
	private MenuItem playCommand;

	static {
		Static.regClass(42);
		cinitclone();
	}

	/**
	 * Creates the screen on first use; releaseInstance and clears drop it, so the next call builds
	 * a new, empty board.
	 */
	public static GomokuScreen getInstance() {
		if(instance == null)
			instance = new GomokuScreen(2);
		return instance;
	}

	/**
	 * Clears the plot arrays of the old instance before dropping it.
	 */
	public static void releaseInstance() {
		if(instance != null) {
			instance.plots = null;
			instance.plotPositions = null;
		}
		instance = null;
	}

	/**
	 * Records a move: the middle command becomes playCommand when playerId is not the local player
	 * and infoCommand otherwise, and the timer label moves beside the opposite plot, index 1 -
	 * index.
	 */
	public final void placeMove(int row, int col, int mark, int playerId, int nextId) {
		super.middleItem = infoCommand;
		int index = indexOfPlot(playerId);
		if(playerId != SkyGardenMidlet.session.objectId) 
			super.middleItem = playCommand;
		// A plot right of centre puts the label 20 pixels to its left, any other 50 pixels to its
		// right, so a plot at x 5 gives 55.
		this.timerX = super.plotPositions[1 - index].x;
		if(this.timerX > GameScreen.centerX)
			this.timerX -= 20;
		else
			this.timerX += 50;
		super.turnOwner = nextId;
		GameScreen.closeDialog();		
		// An occupied cell is never overwritten, but the timer, the last-move marker and the
		// cursor are still updated.
		if(board[row][col] == 0) 
			board[row][col] = mark;
		super.timeLeft = turnTime;
		super.scrollOffset = 0;
		this.lastCol = col;
		this.lastRow = row;
		// The cursor jumps to the move, e.g. row 3, col 4 gives 3 * 18 + 4 = 58, and the scroller
		// follows it.
		this.selected = row * rows + col;
		GameScreen.scroller.setPosition(selected);
	}

	/**
	 * Fixes the 18 by 18 board and the default sizes and builds the two commands. Plot 0 goes near
	 * the top-left and plot 1 60 pixels from the right edge at the same height; initLayout then
	 * fits the view to the screen.
	 */
	private GomokuScreen(int mode) {
		super(2);
		columns = 18;
		rows = 18;
		cellSize = 16;
		board = new int[columns][rows];
		crossColors = new int[]{ 16711680, 16773120 };
		circleColors = new int[]{ 65280, 393839 };
		turnIndex = 0;
		lastCol = 0;
		lastRow = 0;
		visibleRows = 13;
		visibleCols = 13;
		tileSize = 16;
		selected = 0;
		boardTop = 90;
		gameOver = false;
		infoCommand = new MenuItem("Sân Chơi Di Động \n www.playground.example", new PlaceholderAction(this));
		playCommand = new MenuItem("Đánh", new PlaceholderAltAction(this));
		super.plotPositions[0] = new Point(5, GameScreen.topMargin + 5);
		Point label = super.plotPositions[0];
		label.corner = 2;
		Point first = super.plotPositions[0];
		super.plotPositions[1] = new Point(GameScreen.screenWidth - 60, first.y);
		label = super.plotPositions[1];
		label.corner = 3;
		initLayout();
	}

	/**
	 * Puts the local player's plot on the left and every other plot on the right, all 15 pixels
	 * below the top margin.
	 */
	public final void onInit() {
		for(int i = 0; i < super.plots.length; ++i) {
			if(super.plots[i].objectId == SkyGardenMidlet.session.objectId) {
				super.plotPositions[i].x = 5;
				super.plotPositions[i].corner = 2;
			} else {
				super.plotPositions[i].x = GameScreen.screenWidth - 60;
				super.plotPositions[i].corner = 3;
			}
			super.plotPositions[i].y = GameScreen.topMargin + 15;
		}
	}

	/**
	 * Starts a round. It marks each non-null plot as playing, gives playCommand to the local
	 * player when they move first, resets the timer to time, centres the cursor and empties the
	 * board.
	 */
	public final void startGame(int playerId, short time) 
	{
		GameScreen.closeDialog();
		showMenu();
		panelX = GameScreen.centerX - 80;
		panelY = GameScreen.centerY - 102;
		super.timeLeft = time;
		this.turnTime = time;
		super.middleItem = null;

		for(int i = 0; i < super.plots.length; ++i) 
		{
			if(super.plots[i] != null) 
			{
				super.plots[i].playing = true;
			}
		}

		if(playerId != SkyGardenMidlet.session.objectId) 
		{
			super.middleItem = infoCommand;
		} 
		else 
		{
			super.middleItem = playCommand;
		}

		this.turnIndex = indexOfPlot(playerId);
		// Unlike placeMove, the label sits beside the plot of the player who moves first.
		this.timerX = super.plotPositions[this.turnIndex].x;
		if(this.timerX > GameScreen.centerX) 
		{
			this.timerX -= 20;
		} 
		else 
		{
			this.timerX += 50;
		}

		// Centre of the visible window; with the default 13 by 13 view this is 6 * 18 + 6 = 114.
		selected = visibleRows / 2 * columns + visibleCols / 2;
		gameOver = false;
		clearBoard();
		super.turnOwner = playerId;
	}

	/**
	 * Screens under 160 pixels high get 10-pixel tiles. The visible counts subtract a two-cell
	 * margin, and 80 pixels of height, so a 240 by 320 screen gives 240 / 16 - 2 = 13 columns and
	 * (320 - 80) / 16 - 2 = 13 rows.
	 */
	public final void initLayout() 
	{
		if(GameScreen.screenHeight < 160) 
			tileSize = 10;		
		visibleCols = (GameScreen.screenWidth / cellSize - 2);
		visibleRows = (GameScreen.screenHeight - 80) / cellSize - 2;
		this.selected = 0;
		// Passes the scroller the board's origin and tile size, with pixel extents computed from
		// the full board and from the visible counts.
		GameScreen.scroller.setup(4, boardTop, tileSize, tileSize, columns * tileSize, rows * tileSize, visibleCols * tileSize, visibleRows * tileSize, 1);
	}

	public final void clearBoard()
	{
		for(int row = 0; row < rows; row++)
			for(int col = 0; col < columns; col++)
				board[row][col] = 0;
	}

	/**
	 * Draws the remaining turn time at timerX, 40 pixels below plot 0, only while busy.
	 */
	public final void paintOverlay(Graphics g) 
	{
		if(super.busy)
			ChatPanel.drawLabel(g, timerX, super.plotPositions[0].y + 40, timeLeft + "");
	}

	/**
	 * Resets translation and clip, paints the room, then clips to the board area and shifts by the
	 * shared ScrollState offsets before drawing cells.
	 */
	public final void paint(Graphics g) 
	{
		int row;
		int col;
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		super.paint(g);
		g.setClip(4, boardTop, GameScreen.screenWidth - 8, GameScreen.screenHeight - boardTop - GameScreen.topMargin - 10);
		g.setColor(12404751);
		g.fillRect(4, boardTop, GameScreen.screenWidth - 8, GameScreen.screenHeight - boardTop - GameScreen.topMargin - 10);
		g.translate(-ScrollState.scrollLeft, -ScrollState.scrollTop);
		
		for(row = 0; row < rows; ++row) 
		{
			for(col = 0; col < columns; ++col) 
			{
				// The selected cell gets a different fill, which serves as the cursor.
				if(this.selected == row * rows + col) 
				{
					g.setColor(13421772);
				} 
				else 
				{
					g.setColor(16485684);
				}

				// Each cell is cellSize wide with a one-pixel gap, so column 2 starts at x 1 + 2 *
				// 17 = 35.
				g.fillRect(1 + col * (cellSize + 1), boardTop + 1 + row * (cellSize + 1), cellSize, cellSize);
				if(board[row][col] == 2) 
				{
					Text.drawArialText(g, "X", 1 + col * (cellSize + 1) + 5, boardTop + 1 + row * (cellSize + 1) + 7, 16711680, 6);
				} 
				else if(board[row][col] == 1) 
				{
					Text.drawArialText(g, "O", 1 + col * (cellSize + 1) + 5, boardTop + 1 + row * (cellSize + 1) + 7, 65280, 6);
				}
			}
		}

		// the last move blinks between two colours
		if(board[this.lastRow][this.lastCol] == 2) 
		{
			Text.drawArialText(g, "X", 1 + this.lastCol * (cellSize + 1) + 5, boardTop + 1 + this.lastRow * (cellSize + 1) + 7, crossColors[this.blinkPhase], 6);
		} 
		else if(board[this.lastRow][this.lastCol] == 1) 
		{
			Text.drawArialText(g, "O", 1 + this.lastCol * (cellSize + 1) + 5, boardTop + 1 + this.lastRow * (cellSize + 1) + 7, circleColors[this.blinkPhase], 6);
		}

		// After the game ends, the four directions through the last move are tried in order, and
		// the first with five or more marks has its other cells redrawn in the blink colours; the
		// last move already blinks from the step above.
		if(this.gameOver) 
		{
			row = this.lastRow;
			col = this.lastCol;
			if(board[row][col] != 0) 
			{
				int mark = board[row][col];
				if(countInLine(mark, row, col, 1, 0) >= 5) 
				{
					drawRun(g, mark, row, col, 1, 0);
				} 
				else if(countInLine(mark, row, col, 0, 1) >= 5) 
				{
					drawRun(g, mark, row, col, 0, 1);
				} 
				else if(countInLine(mark, row, col, 1, -1) >= 5) 
				{
					drawRun(g, mark, row, col, 1, -1);
				} 
				else if(countInLine(mark, row, col, 1, 1) >= 5) 
				{
					drawRun(g, mark, row, col, 1, 1);
				}
			}
		}
	}

	/**
	 * Redraws one mark in the current blink colour; cells off the board are skipped, so drawRun
	 * can pass cells past the edge.
	 */
	private void drawCell(Graphics g, int row, int col) 
	{
		if(row >= 0 && row < rows && col >= 0 && col < rows) 
		{
			if(board[row][col] == 2) 
			{
				Text.drawArialText(g, "X", 1 + col * (cellSize + 1) + 5, boardTop + 1 + row * (cellSize + 1) + 7, crossColors[blinkPhase], 6);
			} 
			else if(board[row][col] == 1) 
			{
				Text.drawArialText(g, "O", 1 + col * (cellSize + 1) + 5, boardTop + 1 + row * (cellSize + 1) + 7, circleColors[blinkPhase], 6);
			}
		}
	}

	/**
	 * A pointer release is tested against every cell: tapping the selected cell on the local
	 * player's turn confirms it, and any other tap just moves the cursor. Otherwise keys 4, 6, 2
	 * and 8 move the cursor and key 5 confirms, each cleared once used, before the parent class
	 * handles the rest.
	 */
	public final void handleKeys() 
	{
		int col;
		int index;
		if(GameScreen.pointerReleasedFlag) 
		{
			for(index = 0; index < rows * columns; ++index) 
			{
				col = index % rows;
				int row = index / columns;
				// Positions here subtract the scroll offsets, so the tap test follows the scrolled
				// view.
				int x = 1 + (tileSize + 1) * col - ScrollState.scrollLeft;			
				int y = boardTop + (tileSize + 1) * row - ScrollState.scrollTop;
				// On screens wider than 240 pixels, the hit box is tested one tile further right.
				if(GameScreen.screenWidth > 240) 
				{
					if(GameScreen.isPointerInside(x + tileSize, y, tileSize, tileSize)) 
					{
						if(selected == index && this.turnOwner == SkyGardenMidlet.session.objectId)
						{
							GameScreen.keysDown[5] = true;
							confirmMove();
						} 
						else 
						{
							selected = index;
						}

						GameScreen.scroller.setPosition(selected);
						return;
					}
				} 
				else if(GameScreen.isPointerInside(x, y, tileSize, tileSize)) 
				{
					if(selected == index && this.turnOwner == SkyGardenMidlet.session.objectId) 
					{
						confirmMove();
						GameScreen.keysDown[5] = true;
					} 
					else 
					{
						selected = index;
					}

					GameScreen.scroller.setPosition(selected);
					return;
				}
			}
		}

		if(GameScreen.keysDown[4]) 
		{
			GameScreen.keysDown[4] = false;
			// Left moves back one index and stops at 0 without wrapping; right stops at the last
			// index, 323.
			if(selected > 0)
				--selected;
			// On screens up to 160 pixels high, the scroller is aimed two cells before the cursor.
			if(GameScreen.screenHeight > 160) 
			{
				GameScreen.scroller.setPosition(selected);
			} 
			else 
			{
				GameScreen.scroller.setPosition(selected - 2);
			}
		} 
		else if(GameScreen.keysDown[6]) 
		{
			GameScreen.keysDown[6] = false;
			if(selected < rows * columns - 1)
				++selected;
			if(GameScreen.screenHeight > 160) 
			{
				GameScreen.scroller.setPosition(selected);
			} 
			else 
			{
				GameScreen.scroller.setPosition(selected - 2);
			}
		} 
		else if(GameScreen.keysDown[2]) 
		{
			GameScreen.keysDown[2] = false;
			// Up from the top row wraps to the same column on the bottom row, e.g. index 5 becomes
			// 5 + 17 * 18 = 311.
			if(selected / columns > 0) 
			{
				selected -= columns;
			} 
			else if(selected / columns == 0) 
			{
				selected += (rows - 1) * columns;
			}

			if(GameScreen.screenHeight > 160) 
			{
				GameScreen.scroller.setPosition(selected);
			} 
			else 
			{
				GameScreen.scroller.setPosition(selected - 2);
			}
		} 
		else if(GameScreen.keysDown[8]) 
		{
			GameScreen.keysDown[8] = false;
			// Down from the bottom row wraps to the top row through the modulus, e.g. 311 becomes
			// 5.
			if(selected / columns + 1 < rows) 
			{
				selected += columns;
			} 
			else 
			{
				selected %= columns;
			}

			if(GameScreen.screenHeight > 160) 
			{
				GameScreen.scroller.setPosition(selected);
			} 
			else 
			{
				// On small screens the scroller is aimed seven cells past the cursor when moving
				// down.
				GameScreen.scroller.setPosition(selected + 7);
			}
		} 
		else if(GameScreen.keysDown[5] && !RoomChatInput.getInstance().chatOpen) 
		{
			// Key 5 is cleared only when a move can be sent; while chat is open, or when it is not
			// the local turn, the flag stays set for the parent handler.
			if(super.busy && this.turnOwner == SkyGardenMidlet.session.objectId) 
			{
				GameScreen.keysDown[5] = false;
				confirmMove();
			}
		}

		super.handleKeys();
	}

	/**
	 * Works only while busy: an occupied cell shows a message, and an empty one shows a wait
	 * dialog and sends room id, player id, row and column. The board itself is not changed here;
	 * the mark appears when placeMove is called.
	 */
	private void confirmMove() 
	{
		if(busy) 
		{
			// Splits the flat index back into a cell, e.g. 58 gives row 3 and column 4.
			int row = selected / rows;
			int col = selected % columns;
			if(board[row][col] != 0) 
			{
				GameScreen.showMessage("Vui lòng chọn ô trống");
			} 
			else 
			{
				GameScreen.showWait("Sân Chơi Di Động \n www.playground.example");
				PacketSender.getInstance().sendFourShorts(RoomScreen.roomId, RoomScreen.playerId, row, col);
				GameScreen.clearKeys();
				GameScreen.clearDigits();
			}
		}
	}

	/**
	 * Records the winner. When finished is true it ends the game, shows a win or loss message with
	 * an OK callback, unreadies every plot except selectedId's and stops all plots playing. In
	 * both cases the middle command is then set again from plot turnIndex, after finished has
	 * cleared it.
	 */
	public final void showResult(int playerId, boolean finished) 
	{
		initialized = true;
		winnerId = playerId;
		frameCount = 0;
		if(finished) 
		{
			super.middleItem = null;
			this.gameOver = true;            
			String message;
			if(winnerId == SkyGardenMidlet.session.objectId) 
			{
				if(gold > 0) {
					// The winner is shown nine tenths of the stake in integer arithmetic, e.g.
					// gold 25 gives 225 / 10 = 22.
					message = "Bạn đã chiến thắng!\n" + "Bạn được: " + gold * 9 / 10;
				} else {
					message = "Bạn đã chiến thắng!";
				}
			} else {
				if(super.gold > 0) {
					message = "Bạn đã thua!\n" + "Bạn bị trừ: " + super.gold;
				} else {
					message = "Bạn đã thua!";
				}
			}

			GameScreen.showOkCallback(message, new CloseAndRefreshAction(this));
			for(int i = 0; i < super.plots.length; ++i) {
				if(super.plots[i] != null && super.plots[i].objectId != super.selectedId) {
					super.plots[i].ready = false;
				}
			}

			for(int i = 0; i < super.plots.length; ++i) {
				if(super.plots[i] != null) {
					super.plots[i].playing = false;
				}
			}
		}

		this.turnIndex = indexOfPlot(playerId);
		if(super.plots[this.turnIndex].objectId == SkyGardenMidlet.session.objectId) {
			super.middleItem = infoCommand;
		} else {
			super.middleItem = playCommand;
		}

	}

	public final void sendChat(String text) 
	{
		super.sendChat(text);
	}

	/**
	 * Runs once per frame; every 10 frames it flips the blink phase.
	 */
	public final void layout() 
	{
		++this.frameCount;
		if(this.frameCount % 10 == 0) {
			this.blinkPhase = 1 - this.blinkPhase;
		}

		if(this.frameCount > 999999) {
			this.frameCount = 0;
		}

		// scrollOffset serves as the tick counter: every 20 ticks while busy and not over,
		// timeLeft drops by one until it reaches 0. placeMove and findPlot reset it to 0.
		if(super.busy & !this.gameOver) {
			++super.scrollOffset;
			if(super.scrollOffset % 20 == 0 && super.timeLeft > 0) {
				--super.timeLeft;
			}
		}

		super.layout();
		// The shared scroll velocities halve each frame, e.g. 8 becomes 4, 2, 1, 0. A negative
		// value stops at -1 because of the arithmetic shift, so -1 is set to 0.
		if(BaseScreen.scrollVelocityX != 0) {
			BaseScreen.scrollVelocityX += -BaseScreen.scrollVelocityX >> 1;
		}

		if(BaseScreen.scrollVelocityX == -1) {
			BaseScreen.scrollVelocityX = 0;
		}

		if(BaseScreen.scrollVelocityY != 0) {
			BaseScreen.scrollVelocityY += -BaseScreen.scrollVelocityY >> 1;
		}

		if(BaseScreen.scrollVelocityY == -1) {
			BaseScreen.scrollVelocityY = 0;
		}

	}

	/**
	 * Passes the turn to playerId: resets the tick counter and the timer and gives playCommand to
	 * the local player, infoCommand to others. The timer label goes beside that player's plot.
	 */
	public final void findPlot(int playerId) 
	{
		super.scrollOffset = 0;
		super.timeLeft = this.turnTime;
		super.turnOwner = playerId;
		this.turnIndex = indexOfPlot(super.turnOwner);
		super.middleItem = infoCommand;
		super.middleItem = infoCommand;
		if(playerId == SkyGardenMidlet.session.objectId) {
			super.middleItem = playCommand;
		}

		this.timerX = super.plotPositions[this.turnIndex].x;
		if(this.timerX > GameScreen.centerX) {
			this.timerX -= 20;
		} else {
			this.timerX += 50;
		}

	}

	/**
	 * Walks outward from the given cell in both directions, dx stepping rows and dy stepping
	 * columns, redrawing matching marks until another mark or the board edge.
	 */
	private void drawRun(Graphics g, int playerID, int row, int col, int dx, int dy) 
	{
		int nextCol;
		int nextRow;
		for(nextRow = row + dx, nextCol = col + dy; nextRow >= 0 && nextRow < rows && nextCol >= 0 && nextCol < columns && board[nextRow][nextCol] == playerID; nextCol += dy) 
		{
			drawCell(g, nextRow, nextCol);
			nextRow += dx;
		}
		
		for(nextRow = row - dx, nextCol = col - dy; nextRow >= 0 && nextRow < rows && nextCol >= 0 && nextCol < columns && board[nextRow][nextCol] == playerID; nextCol -= dy) 
		{
			drawCell(g, nextRow, nextCol);
			nextRow -= dx;
		}

	}

	/**
	 * Counts the run through (row, col) on one line, starting at 1 for the cell itself and adding
	 * matching cells on both sides, so three matches forward and one back give 5.
	 */
	private int countInLine(int playerID, int row, int col, int dx, int dy) 
	{
		int count = 1;

		int nextCol;
		int nextRow;
		for(nextRow = row + dx, nextCol = col + dy; 
				nextRow >= 0 && 
				nextRow < rows && 
				nextCol >= 0 && 
				nextCol < columns && 
				board[nextRow][nextCol] == playerID; nextCol += dy) 
		{
			++count;
			nextRow += dx;
		}

		for(nextRow = row - dx, nextCol = col - dy; 
				nextRow >= 0 && 
				nextRow < rows && 
				nextCol >= 0 && 
				nextCol < columns && 
				board[nextRow][nextCol] == playerID; nextCol -= dy) 
		{
			++count;
			nextRow -= dx;
		}

		return count;
	}

	public static void cinitclone() {
	}

	/**
	 * Drops the singleton without clearing its plots, unlike releaseInstance.
	 */
	public static void clears() {
		instance = null;
	}
}
