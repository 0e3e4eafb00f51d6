/*
 * Five-in-a-row room game on an 18 by 18 board, where each cell holds 0 for empty, 1 for O or 2
 * for X. One cursor value encodes the selected cell as row * 18 + col, and keys and taps move it.
 * Placing a mark only sends the move; startGame, applyMove, getSeat and showResult update the
 * board, the turn owner (dina, a user id) and the centre command. updateScreen drives the blink,
 * the turn countdown and scroll damping, and paint draws the board under the scroll offset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.SkyGardenMidlet;

public final class TicTacToeScreen extends RoomScreen {
	private Button waitButton;
	private Button playButton;
	private int boardRows = 18;
	private int boardCols = 18;
	private int cellSize = 16;
	/**
	 * Indexed board[row][col]. The board must stay square, because loops and cursor maths use
	 * boardRows and boardCols interchangeably.
	 */
	private int[][] board = new int[boardRows][boardCols];
	private int turnSeat = 0;
	// blink colours for the last placed mark
	private int[] xBlinkColors = {16711680, 16773120};
	private int[] oBlinkColors = {65280, 393839};
	/**
	 * Either 0 or 1; updateScreen flips it every 10 frames, and it indexes both blink colour
	 * arrays.
	 */
	private int blinkPhase;
	private int lastCol = 0;
	private int lastRow = 0;
	private int visibleRows = 13;
	private int visibleCols = 13;
	private int labelX;
	private int winnerId;
	private int frameCount;
	/**
	 * Start value of the turn countdown, set by startGame; timeLeft is reset to it on each move or
	 * turn change.
	 */
	private short turnTime;
	private int tileSize = 16;
	private int cursor;
	private int boardTop = 90;
	private boolean gameEnded;
	private static TicTacToeScreen instance = null;

	/**
	 * When the mover is not the local user it becomes the local user's turn, so the play button
	 * becomes the centre command. The turn label moves beside the other seat, and dina becomes
	 * turnPlayer.
	 */
	public final void applyMove(int row, int col, int mark, int playerId, int turnPlayer) {
		centerCommand = waitButton;
		int seatIndex = getSeatIndexByName(playerId);

		if (playerId != SkyGardenMidlet.dataStore.userId)
			centerCommand = playButton;

		// The label goes 50 pixels right of a seat left of centre or 20 pixels left of one right
		// of it: seat x 5 gives 55, and seat x 180 right of centre gives 160.
		labelX = seatPositions[1 - seatIndex].x;
		if (labelX > main.GameCanvas.centerX)
			labelX -= 20;
		else
			labelX += 50;

		dina = turnPlayer;

		main.GameCanvas.closeDialog();
		// An occupied cell is never overwritten, so a repeated move leaves the board unchanged.
		if (board[row][col] == 0)
			board[row][col] = mark;

		timeLeft = turnTime;
		turnTicks = 0;
		lastCol = col;
		lastRow = row;
		cursor = (row * boardCols) + col;
		main.GameCanvas.scroller.scrollTo(this.cursor);
	}

	private TicTacToeScreen(int timer) {
		super(2);

		waitButton = new Button("Sân Chơi Vui \n www.sanchoivui.example", new EmptyActionA(this));
		playButton = new Button("Đánh", new EmptyActionB(this));

		// Seat 0 starts on the left, left-aligned, and seat 1 on the right; onOpen later re-sides
		// the seats by user.
		seatPositions[0] = new IndexRange(5, main.GameCanvas.margin + 5);
		seatPositions[0].align = 2;
		seatPositions[1] = new IndexRange(main.GameCanvas.screenWidth - 60, seatPositions[0].y);
		seatPositions[1].align = 3;

		this.initBoard();
	}

	/**
	 * Puts the local user's seat on the left and every other seat on the right, whatever their
	 * index.
	 */
	public final void onOpen() {
		for (int i = 0; i < seats.length; i++) {
			if (seats[i].userId == SkyGardenMidlet.dataStore.userId) {
				seatPositions[i].x = 5;
				seatPositions[i].align = 2;
			} else {
				seatPositions[i].x = main.GameCanvas.screenWidth - 60;
				seatPositions[i].align = 3;
			}
			seatPositions[i].y = main.GameCanvas.margin + 15;
		}
	}

	/**
	 * s0 is the id of the player who moves first and s1 the turn time. The method resets the
	 * timer, marks every seated player as playing, clears the board and gives the turn to s0.
	 */
	public final void startGame(int s0, short s1) {
		main.GameCanvas.closeDialog();

		this.lockMenu();
		x = main.GameCanvas.centerX - 80;
		y = main.GameCanvas.centerY - 102;
		timeLeft = s1;
		turnTime = s1;
		centerCommand = null;

		for (int i = 0; i < seats.length; i++) {
			if (seats[i] != null)
				seats[i].playing = true;
		}

		if (s0 != SkyGardenMidlet.dataStore.userId)
			centerCommand = waitButton;
		else
			centerCommand = playButton;

		turnSeat = this.getSeatIndexByName(s0);
		labelX = seatPositions[turnSeat].x;
		if (labelX > main.GameCanvas.centerX)
			labelX -= 20;
		else
			labelX += 50;

		// Centres the cursor in the visible window: with 13 visible rows and columns this is 6 *
		// 18 + 6 = 114, which is row 6, column 6.
		this.cursor = visibleRows / 2 * boardRows + visibleCols / 2;

		this.gameEnded = false;
		this.clearBoard();
		this.dina = s0;
	}

	public final void initBoard() {
		// Screens under 160 tall use 10-pixel tiles. The visible counts leave a two-cell margin: a
		// 240 by 320 screen gives 240 / 16 - 2 = 13 columns and (320 - 80) / 16 - 2 = 13 rows.
		if (main.GameCanvas.screenHeight < 160)
			this.tileSize = 10;
		this.visibleCols = main.GameCanvas.screenWidth / cellSize - 2;
		this.visibleRows = (main.GameCanvas.screenHeight - 80) / cellSize - 2;
		this.cursor = 0;

		// Configures the shared scroller from the board origin, the tile size and the full and
		// visible board extents computed here.
		main.GameCanvas.scroller.setup(4, boardTop, tileSize, tileSize, boardRows * tileSize, boardCols * tileSize, this.visibleCols * this.tileSize, this.visibleRows * this.tileSize, 1);
	}

	public final void clearBoard() {
		for (int i = 0; i < boardCols; i++) {
			for (int j = 0; j < boardRows; j++) {
				board[i][j] = 0;
			}
		}
	}

	public final void paintOverlay(Graphics graphics) {
		// Shows the remaining turn time at labelX only while a game is running.
		if (inGame)
			ChatBox.drawTag(graphics, labelX, seatPositions[0].y + 40, timeLeft + "");
	}

	public final void paint(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, main.GameCanvas.screenWidth, main.GameCanvas.screenHeight);
		super.paint(g);
		// The base screen paints with a full-screen clip. The board is then clipped to its own
		// area below boardTop and shifted by the scroll offset.
		g.setClip(4, boardTop, main.GameCanvas.screenWidth - 8, main.GameCanvas.screenHeight - boardTop - main.GameCanvas.margin - 10);
		g.setColor(12404751);
		g.fillRect(4, boardTop, main.GameCanvas.screenWidth - 8, main.GameCanvas.screenHeight - boardTop - main.GameCanvas.margin - 10);
		g.translate(-scroll.offsetX, -scroll.offsetY);

		for (int j = 0; j < boardCols; j++) {
			for (int i = 0; i < boardRows; i++) {
				if (cursor == j * boardCols + i)
					g.setColor(13421772);
				else
					g.setColor(16485684);

				// Cells are cellSize wide on a pitch of cellSize + 1, leaving 1-pixel gaps, and
				// the cursor cell gets the lighter fill.
				g.fillRect(1 + i * (cellSize + 1), boardTop + 1 + j * (cellSize + 1), cellSize, cellSize);
				if (board[j][i] == 2) {
					BitmapFont.drawArial(g, "X", 1 + i * (cellSize + 1) + 5, boardTop + 1 + j * (cellSize + 1) + 7, 16711680, 6);
				} else if (board[j][i] == 1) {
					BitmapFont.drawArial(g, "O", 1 + i * (cellSize + 1) + 5, boardTop + 1 + j * (cellSize + 1) + 7, 65280, 6);
				}
			}
		}

		// Redraws the last move in the colour chosen by blinkPhase, so it flashes.
		if (board[lastRow][lastCol] == 2) {
			BitmapFont.drawArial(g, "X", 1 + lastCol * (cellSize + 1) + 5, boardTop + 1 + lastRow * (cellSize + 1) + 7, this.xBlinkColors[blinkPhase], 6);
		} else if (board[lastRow][lastCol] == 1) {
			BitmapFont.drawArial(g, "O", 1 + lastCol * (cellSize + 1) + 5, boardTop + 1 + lastRow * (cellSize + 1) + 7, this.oBlinkColors[blinkPhase], 6);
		}

		// once the game is over, highlight the five-in-a-row through the last move
		if (this.gameEnded) {
			int j = lastRow;
			int i1 = lastCol;
			// Tests the vertical, horizontal and then the two diagonal directions through the last
			// move, and highlights only the first one that reaches five.
			if (board[j][i1] != 0)
				if (countInLine(board[j][i1], j, i1, 1, 0) >= 5)
					this.drawLine(g, board[j][i1], j, i1, 1, 0);
				else if (countInLine(board[j][i1], j, i1, 0, 1) >= 5)
					this.drawLine(g, board[j][i1], j, i1, 0, 1);
				else if (countInLine(board[j][i1], j, i1, 1, -1) >= 5)
					this.drawLine(g, board[j][i1], j, i1, 1, -1);
				else if (countInLine(board[j][i1], j, i1, 1, 1) >= 5)
					this.drawLine(g, board[j][i1], j, i1, 1, 1);
		}
	}

	/**
	 * Draws one mark in blink colours, and ignores coordinates outside the board.
	 */
	private void drawMark(Graphics g, int row, int col) {
		if (row >= 0 && row < boardCols) {
			if (col >= 0 && col < boardCols)
				if (board[row][col] == 2)
					BitmapFont.drawArial(g, "X", 1 + col * (cellSize + 1) + 5, boardTop + 1 + row * (cellSize + 1) + 7, this.xBlinkColors[blinkPhase], 6);
				else if (board[row][col] == 1)
					BitmapFont.drawArial(g, "O", 1 + col * (cellSize + 1) + 5, boardTop + 1 + row * (cellSize + 1) + 7, this.oBlinkColors[blinkPhase], 6);
		}
	}

	/**
	 * Walks outward from the given cell in both directions while cells hold the same mark. The
	 * given cell itself is drawn by paint's last-move step.
	 */
	private void drawLine(Graphics g, int mark, int row, int col, int dRow, int dCol) {
		for (int i = row + dRow, j = col + dCol; i >= 0 && i < boardCols && j >= 0 && j < boardRows && board[i][j] == mark; i += dRow, j += dCol) {
			this.drawMark(g, i, j);
		}

		for (int i = row - dRow, j = col - dCol; i >= 0 && i < boardCols && j >= 0 && j < boardRows && board[i][j] == mark; i -= dRow, j -= dCol) {
			this.drawMark(g, i, j);
		}
	}

	/**
	 * A pointer release scans all 324 cells in screen coordinates. Tapping the selected cell on
	 * the local user's turn places a mark, and any other tap moves the cursor. On screens wider
	 * than 240 the hit box is one tile to the right of the drawn cell.
	 */
	public final void handleInput() {
		if (main.GameCanvas.pointerReleased) {
			for (int i = 0; i < boardCols * boardRows; i++) {
				final int j = i % boardCols;
				final int i1 = i / boardRows;
				final int i2 = 1 + (cellSize + 1) * j - scroll.offsetX;
				final int i3 = boardTop + 1 + (cellSize + 1) * i1 - scroll.offsetY;

				if (main.GameCanvas.screenWidth > 240) {
					if (main.GameCanvas.isPointerInRect(i2 + tileSize, i3, tileSize, tileSize)) {
						if (cursor == i && dina == SkyGardenMidlet.dataStore.userId) {
							main.GameCanvas.keyPressed[5] = true;
							this.placeMark();
						} else {
							cursor = i;
						}

						main.GameCanvas.scroller.scrollTo(cursor);
						return;
					}
				} else {
					if (main.GameCanvas.isPointerInRect(i2, i3, tileSize, tileSize)) {
						if (cursor == i && dina == SkyGardenMidlet.dataStore.userId) {
							this.placeMark();
							main.GameCanvas.keyPressed[5] = true;
						} else {
							cursor = i;
						}

						main.GameCanvas.scroller.scrollTo(cursor);
						return;
					}
				}
			}
		}

		// Key 4 steps the cursor back one cell across the whole board, wrapping 0 to 323; key 6
		// steps forward, wrapping 323 to 0.
		if (main.GameCanvas.keyPressed[4]) {
			main.GameCanvas.keyPressed[4] = false;
			--cursor;
			if (cursor < 0)
				cursor += boardRows * boardCols;
			// Screens up to 160 tall scroll to a target shifted by the constants shown.
			if (main.GameCanvas.screenHeight > 160)
				main.GameCanvas.scroller.scrollTo(cursor);
			else
				main.GameCanvas.scroller.scrollTo(cursor - 2);
		} else if (main.GameCanvas.keyPressed[6]) {
			main.GameCanvas.keyPressed[6] = false;
			++cursor;
			if (cursor >= boardRows * boardCols)
				cursor -= boardRows * boardCols;
			if (main.GameCanvas.screenHeight > 160)
				main.GameCanvas.scroller.scrollTo(cursor);
			else
				main.GameCanvas.scroller.scrollTo(cursor - 2);
		} else if (main.GameCanvas.keyPressed[2]) {
			main.GameCanvas.keyPressed[2] = false;
			// Moves up one row; from the top row it wraps to the bottom, e.g. 5 becomes 5 + 17 *
			// 18 = 311.
			if (cursor / boardRows > 0)
				cursor -= boardRows;
			else if (cursor / boardRows == 0)
				cursor += (boardCols - 1) * boardRows;

			if (main.GameCanvas.screenHeight > 160)
				main.GameCanvas.scroller.scrollTo(cursor);
			else
				main.GameCanvas.scroller.scrollTo(cursor - 2);
		} else if (main.GameCanvas.keyPressed[8]) {
			main.GameCanvas.keyPressed[8] = false;
			// Moves down one row; from the bottom row it wraps to the top, e.g. 311 becomes 311 %
			// 18 = 5.
			if (cursor / boardRows + 1 < boardCols)
				cursor += boardRows;
			else
				cursor %= boardRows;

			if (main.GameCanvas.screenHeight > 160)
				main.GameCanvas.scroller.scrollTo(cursor);
			else
				main.GameCanvas.scroller.scrollTo(cursor + 7);
		} else if (main.GameCanvas.keyPressed[5] && !ChatPanel2.getInstance().visible) {
			if (inGame && dina == SkyGardenMidlet.dataStore.userId) {
				main.GameCanvas.keyPressed[5] = false;
				this.placeMark();
			}
		}

		super.handleInput();
	}

	/**
	 * Sends the room id and kind with the cursor cell as row and column, without changing the
	 * board here. An occupied cell is rejected with a message, and nothing is sent.
	 */
	private void placeMark() {
		if (!inGame)
			return;

		int i = cursor / boardCols;
		int j = cursor % boardRows;

		if (board[i][j] != 0) {
			main.GameCanvas.showMessage("Vui lòng chọn ô trống");
			return;
		}

		main.GameCanvas.showWaiting("Sân Chơi Vui \n www.sanchoivui.example");
		PacketSender.getInstance().sendFourShorts(RoomScreen.roomId, RoomScreen.roomKind, i, j);

		main.GameCanvas.resetKeys();
		main.GameCanvas.resetDigitKeys();
	}

	/**
	 * Records the winner. When flag is set the game ends: a message is shown, non-host seats lose
	 * ready and all seats stop playing. The centre command then depends on whether the winner's
	 * seat is the local user.
	 */
	public final void showResult(int winner, boolean flag) {
		resultShown = true;
		this.winnerId = winner;
		this.frameCount = 0;
		if (flag) {
			centerCommand = null;

			this.gameEnded = true;
			String msg = "";
			if (winnerId == SkyGardenMidlet.dataStore.userId)
				if (score > 0) {
					// The winner is shown 90 percent of score using integer division, e.g. a score
					// of 100 gives 90.
					int amount = score * 9 / 10;
					msg = "Bạn đã chiến thắng!\nBạn được: " + amount;
				} else {
					msg = "Bạn đã chiến thắng!";
				}
			else if (score > 0)
				msg = "Bạn đã thua!\nBạn bị trừ: " + score;
			else
				msg = "Bạn đã thua!";

			main.GameCanvas.showOkDialog(msg, new ResetAction2(this));

			for (int i = 0; i < seats.length; i++) {
				if (seats[i] != null && seats[i].userId != hostId)
					seats[i].ready = false;
			}

			for (int i = 0; i < seats.length; i++) {
				if (seats[i] != null)
					seats[i].playing = false;
			}
		}

		this.turnSeat = this.getSeatIndexByName(winner);
		if (seats[this.turnSeat].userId == SkyGardenMidlet.dataStore.userId)
			centerCommand = waitButton;
		else
			centerCommand = playButton;
	}

	public final void sendChat(String chat) {
		super.sendChat(chat);
	}

	public final void updateScreen() {
		++this.frameCount;
		if (this.frameCount % 10 == 0)
			this.blinkPhase = 1 - this.blinkPhase;

		// Resetting the counter keeps it far from int overflow while the modulo-10 blink
		// continues.
		if (this.frameCount > 999999)
			this.frameCount = 0;

		// While the game runs, timeLeft drops by one every 20 ticks and stops at 0.
		if (this.inGame & !this.gameEnded) {
			++this.turnTicks;
			if (this.turnTicks % 20 == 0 && this.timeLeft > 0)
				--this.timeLeft;
		}

		super.updateScreen();
		// Halves velocity each frame with an arithmetic shift: 5 goes 2, 1, 0. A value of -5 goes
		// -3, -2, -1 and is then forced to 0, because -(-1) >> 1 is 0.
		if (velocityX != 0)
			velocityX += -velocityX >> 1;

		if (velocityX == -1)
			velocityX = 0;

		if (velocityY != 0)
			velocityY += -velocityY >> 1;

		if (velocityY == -1)
			velocityY = 0;
	}

	/**
	 * Gives the turn to the player whose id is name and resets the timer. The play button becomes
	 * the centre command only for the local user, and the turn label moves beside that player's
	 * seat.
	 */
	public final void getSeat(int name) {
		this.turnTicks = 0;
		this.timeLeft = turnTime;
		this.dina = name;
		this.turnSeat = this.getSeatIndexByName(dina);
		centerCommand = waitButton;
		centerCommand = waitButton;
		if (name == SkyGardenMidlet.dataStore.userId)
			centerCommand = playButton;

		this.labelX = seatPositions[this.turnSeat].x;
		if (this.labelX > main.GameCanvas.centerX)
			this.labelX -= 20;
		else
			this.labelX += 50;
	}

	/**
	 * Counts the run of mark through the cell, including the cell itself, in both directions:
	 * marks in row 5 at columns 3 to 7 give 1 + 2 + 2 = 5 from column 5.
	 */
	private int countInLine(int mark, int row, int col, int dRow, int dCol) {
		int count = 1;

		for (int i = row + dRow, j = col + dCol; i >= 0 && i < this.boardCols && j >= 0 && j < this.boardRows && this.board[i][j] == mark; i += dRow, j += dCol) {
			++count;
		}

		for (int i = row - dRow, j = col - dCol; i >= 0 && i < this.boardCols && j >= 0 && j < this.boardRows && this.board[i][j] == mark; i -= dRow, j -= dCol) {
			++count;
		}

		return count;
	}
	static {
		Static.regClass(42);
		cinitclone();
	}

	public static TicTacToeScreen getInstance() {
		if (null == instance)
			instance = new TicTacToeScreen(2);

		return instance;
	}

	/**
	 * Drops the cached instance's seat arrays before forgetting it, whereas clears only forgets
	 * it.
	 */
	public static void release() {
		if (null != instance) {
			instance.seats = null;
			instance.seatPositions = null;
		}
		instance = null;
	}

	public static void cinitclone() {
	}

	public static void clears() {
		instance = null;
	}
}
