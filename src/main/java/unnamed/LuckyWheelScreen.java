/*
 * Shows a four-reel number wheel as an overlay on whatever scene was current when it was entered,
 * and keeps that scene updating and painting underneath. startSpin with mode 0 only asks for
 * confirmation. Modes 1 and 2 deduct the fees, store the four-digit result and set every reel
 * turning, with or without a winner. The timer task calls tick, which raises tickCount once every
 * spinDelay frames. updateScreen stops the reels from right to left, each once enough ticks have
 * passed and its digit's row reaches targetRow. When all four have stopped, the commands return,
 * one result message is shown and the counters reset.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;
import main.SkyGardenMidlet;

public final class LuckyWheelScreen extends BaseScreen
{
	private static LuckyWheelScreen instance;
	private int panelX;
	public int panelY;
	private int panelWidth;
	private int panelHeight;
	/**
	 * Four reels of ten rows each. updateScreen picks a row by one decimal digit of result, so row
	 * k stands for digit k.
	 */
	private ScrollIndicator[][] slots = new ScrollIndicator[4][10];
	private BaseScreen child;
	private final Button spinButton;
	private final Button chooseButton;
	/**
	 * Frames per tickCount step. The reel that is j places from the right may stop once tickCount
	 * reaches (j + 1) times this value.
	 */
	private static int spinDelay;
	private int tickCount = 0;
	/**
	 * True means the reel is still turning; updateScreen sets an entry to false once that reel has
	 * landed.
	 */
	private boolean[] reelStopped = new boolean[4];
	public static boolean spinning;
	private byte frame = 0;
	private int seconds = 0;
	/**
	 * Four-digit number whose digits give each reel's stop row, with the thousands digit on reel 0
	 * and the units digit on reel 3.
	 */
	private int result = 3456;
	/**
	 * A row must equal this y exactly for its reel to stop: the vertical centre of the panel minus
	 * half the font height.
	 */
	private final int targetRow;
	private Button closeButton;
	private boolean hasWinner = false;
	private String winnerName;
	private byte messageShown = 0;
	static
	{
		Static.regClass(9);
		cinitclone();
	}

	public static void cinitclone()
	{
		spinDelay = 2;
		spinning = false;
	}

	public static LuckyWheelScreen getInstance()
	{
		if (instance == null)
		{
			instance = new LuckyWheelScreen();
		}
		return instance;
	}

	public final void tick()
	{
		// frame wraps from 60 to 0 and is then incremented straight away, so it cycles through 1
		// to 60 and each wrap adds one second.
		if (frame == 60)
		{
			frame = 0;
			seconds++;
		}
		frame++;
		// With spinDelay 2, tickCount rises on every even frame, so on about half of the calls.
		if (frame % spinDelay == 0)
		{
			tickCount++;
		}
	}

	public LuckyWheelScreen()
	{
		super();
		panelWidth = 130;
		panelHeight = 80;
		// The panel sits 20 pixels above the bottom margin and is centred horizontally.
		panelY = GameCanvas.screenHeight - GameCanvas.margin - panelHeight - 20;
		panelX = GameCanvas.screenWidth / 2 - panelWidth / 2;
		targetRow = panelY + panelHeight / 2 - ScrollIndicator.font.height / 2;

		for (int i = 0; i < slots.length; i++)
		{
			for (int k = 0; k <= 5; k++)
			{
				slots[i][k] = new ScrollIndicator(k);
				slots[i][k].position = new IndexRange();
				// Reel column x: the inner width of 130 - 9 = 121 is split into quarters and the
				// reel goes at the centre of quarter i+1, shifted left by half a glyph. For i = 0
				// this is panelX + 3 + 30 - 15 - font.width / 2.
				slots[i][k].position.x = panelX + 3 + (panelWidth - 6 - 3) * (i + 1) / 4 - (panelWidth - 6 - 3) / 8 - ScrollIndicator.font.width / 2;
				// Rows 0 to 5 are laid out downward from the top of the panel, one spacing apart.
				slots[i][k].position.y = panelY + 4 + (k + 1) * ScrollIndicator.spacing - ScrollIndicator.spacing / 2 - ScrollIndicator.font.height / 2;
				slots[i][k].position.dy = ScrollIndicator.spacing / 2;
				// Even-numbered reels get reverse set and odd-numbered reels do not.
				if (i % 2 == 0)
				{
					slots[i][k].reverse = true;
				}
				else
				{
					slots[i][k].reverse = false;
				}
			}

			int index = 0;
			// Rows 9 down to 6 are placed above the panel top, with index counting upward. Row 9
			// sits one spacing above row 0, and row 6 is the highest.
			for (int k = 9; k >= 6; k--)
			{
				slots[i][k] = new ScrollIndicator(k);
				slots[i][k].position = new IndexRange();
				slots[i][k].position.x = panelX + 3 + (panelWidth - 6 - 3) * (i + 1) / 4 - (panelWidth - 6 - 3) / 8 - ScrollIndicator.font.width / 2;
				slots[i][k].position.y = panelY + 4 - index * ScrollIndicator.spacing - ScrollIndicator.spacing / 2 - ScrollIndicator.font.height / 2;
				slots[i][k].position.dy = ScrollIndicator.spacing / 2;
				index++;
				if (i % 2 == 0)
				{
					slots[i][k].reverse = true;
				}
				else
				{
					slots[i][k].reverse = false;
				}
			}
		}
		closeButton = new Button("Đóng", new CloseAction2(this));
		spinButton = new Button("Chi tiết", new ExitAction(this));
		chooseButton = new Button("Quay số", new SetModeZeroAction(this));
	}

	public final void enter()
	{
		// Remembers the scene underneath so that updateScreen, paint and leave can delegate to it.
		child = GameCanvas.currentScene;
		centerCommand = spinButton;
		rightCommand = chooseButton;
		leftCommand = closeButton;
		super.enter();
	}

	public final void updateScreen()
	{
		child.updateScreen();
		int row;
		// The units reel may stop first, after spinDelay ticks; the thousands reel waits for four
		// times that. A reel stops only when its row lands exactly on targetRow. Example: result
		// 3456 stops reel 3 on row 6.
		if(reelStopped[3] && tickCount >= spinDelay){
			row = result % 10;
			if(slots[3][row].position.y == targetRow){
				reelStopped[3] = false;
			}
		}
		if(reelStopped[2] && tickCount >= 2 * spinDelay){
			// Tens digit: (3456 % 100 - 3456 % 10) / 10 = (56 - 6) / 10 = 5.
			row = (result % 100 - (result % 10)) / 10;
			if(slots[2][row].position.y == targetRow){
				reelStopped[2] = false;
			}
		}
		if(reelStopped[1] && tickCount >= 3 * spinDelay){
			row = (result % 1000 - (result % 100)) / 100;
			if(slots[1][row].position.y == targetRow){
				reelStopped[1] = false;
			}
		}
		if(reelStopped[0] && tickCount >= 4 * spinDelay){
			row = (result - (result % 1000)) / 1000;
			if(slots[0][row].position.y == targetRow){
				reelStopped[0] = false;
			}
		}
		// Only reels that are still turning get updated, and only while spinning is set.
		if (reelStopped[0] || reelStopped[1] || reelStopped[2] || reelStopped[3]) {
			if (spinning)
			{
				for (int i = 0; i < slots.length; i++) {
					if (reelStopped[i]) {
						for (int k = 0; k < slots[i].length; k++) {
							slots[i][k].update();
						}
					}
				}
			}
		} else {
			// Every reel has stopped, so the three commands that startSpin cleared are restored.
			centerCommand = spinButton;
			rightCommand = chooseButton;
			leftCommand = closeButton;
			if (spinning) {
				if (hasWinner) {
					// messageShown is reset by startSpin, so the result message appears at most
					// once per spin.
					if (messageShown == 0) {
						GameCanvas.showMessage("Chúc mừng bạn đã trúng giải thưởng " + winnerName + ". Mời bạn vào diễn đàn để biết thêm chi tiết");
						messageShown++;
					}
				} else  {
					if (messageShown == 0) {
						GameCanvas.showMessage("Chúc bạn may mắn lần sau");
						messageShown++;
					}
				}
			}
			LuckyWheelScreen luckyWheelScreen = this;
			// The counters reset so the next spin's stagger starts from zero. Clearing spinning
			// also stops the timer task from calling tick.
			frame = 0;
			luckyWheelScreen.tickCount = 0;
			luckyWheelScreen.seconds = 0;
			spinning = false;
		}
	}

	public final void startSpin(int mode, int goldFee, int dinaFee, int result, String winner, int attempt)
	{
		GameCanvas.closeDialog();
		// Mode 0 only shows a confirmation with the attempt number and both fees. Any mode other
		// than 0, 1 or 2 does nothing apart from closing the dialog.
		if (mode == 0)
		{
			GameCanvas.showConfirm("Đây là lần quay thứ " + attempt + " trong ngày của bạn. Lệ phí quay: " + goldFee + " Gold và " + dinaFee + " Dina, bạn có muốn quay?", new SetModeOneAction(this));
		}
		else if (mode == 1)
		{
			// The gold fee is deducted under type 0 and the Dina fee under type 1, both before the
			// reels start.
			SkyGardenMidlet.dataStore.deduct(goldFee, 0);
			SkyGardenMidlet.dataStore.deduct(dinaFee, 1);
			this.result = result;
			spinning = true;
			reelStopped[0] = true;
			reelStopped[1] = true;
			reelStopped[2] = true;
			reelStopped[3] = true;
			// The commands stay null until updateScreen sees that every reel has stopped.
			leftCommand = null;
			rightCommand = null;
			centerCommand = null;
			hasWinner = true;
			winnerName = winner;
			messageShown = 0;
		}
		else if (mode == 2)
		{
			// Same as mode 1, but with no winner, so the "better luck next time" message is shown
			// at the end.
			SkyGardenMidlet.dataStore.deduct(goldFee, 0);
			SkyGardenMidlet.dataStore.deduct(dinaFee, 1);
			this.result = result;
			spinning = true;
			reelStopped[0] = true;
			reelStopped[1] = true;
			reelStopped[2] = true;
			reelStopped[3] = true;
			leftCommand = null;
			rightCommand = null;
			centerCommand = null;
			hasWinner = false;
			messageShown = 0;
		}
	}

	public final void paint(Graphics g)
	{
		child.paint(g);
		Graphics g2 = g;
		LuckyWheelScreen screen = this;
		// Translation is reset to the origin so the panel and the clip use screen coordinates,
		// whatever translation the child scene left behind.
		g2.translate(-g2.getTranslateX(), -g2.getTranslateY());
		ChatBox.drawSlider(g2, screen.panelX, screen.panelY, screen.panelWidth, screen.panelHeight);
		// The clip trims 4 pixels at the top and bottom, hiding rows outside the window, including
		// rows 6 to 9 above the panel.
		g.setClip(panelX, panelY + 4, panelWidth, panelHeight - 8);
		for (int i = 0; i < slots.length; i++)
		{
			for (int k = 0; k < slots[i].length; k++)
			{
				slots[i][k].paint(g);
			}
		}
		super.paint(g);
	}

	public final void leave()
	{
		rightCommand = null;
		centerCommand = null;
		leftCommand = null;
		// Leaving resets the shared scroller and enters the remembered scene again.
		GameCanvas.scroller.reset();
		child.enter();
	}
	/**
	 * spinDelay becomes 0 here, so cinitclone must run again before tick, because tick takes frame
	 * % spinDelay.
	 */
	public static void clears() {
		LuckyWheelScreen.instance = null;
		LuckyWheelScreen.spinDelay = 0;
		LuckyWheelScreen.spinning = false;
	}
}
