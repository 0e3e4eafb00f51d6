/*
 * Scrollable overlay that lists the lucky wheel's spin fees, the lucky number and a reward notice,
 * all read from a server message. loadData reads the fee count, a gold and Dina pair for each fee
 * and one UTF string, wraps each into lines, and measures the total height to set maxScroll. It
 * then enters over the current scene. Two keys move scrollTarget by GameCanvas.centerY, and paint
 * eases scrollOffset toward that target, clamped to the range 0 to maxScroll.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class RewardDetailScreen extends BaseScreen
{
	private static RewardDetailScreen instance;
	public BaseScreen target;
	private String[][] lines;
	private int rewardCount;
	private int lineIndex;
	private int scrollTarget;
	private int scrollOffset;
	private int maxScroll;

	static
	{
		Static.regClass(8);
		cinitclone();
	}

	public static RewardDetailScreen getInstance()
	{
		if (instance == null)
		{
			instance = new RewardDetailScreen();
		}
		return instance;
	}

	public void loadData(NetMessage dataIO) throws IOException
	{
		GameCanvas.closeDialog();
		rewardCount = dataIO.getInput().readInt();
		// One row per section heading and per fee, plus the lucky number and the closing notice,
		// giving rewardCount + 5 rows. Example: two fees give 7 rows.
		lines = new String[5 + rewardCount][];
		lineIndex = 0;
		lines[lineIndex] = BitmapFont.arialFont.wrapText("1. Lệ phí quay thưởng:", textWidth);
		lineIndex++;
		for (int phi = 1; phi <= rewardCount; phi++)
		{
			int gold = dataIO.getInput().readInt();
			int dina = dataIO.getInput().readInt();
			lines[lineIndex] = BitmapFont.arialFont.wrapText("- Lần " + phi + ": " + gold + " " + "Gold" + " + " + dina + " " + "Dina", textWidth);
			lineIndex++;
		}
		lines[lineIndex] = BitmapFont.arialFont.wrapText("2. Số may mắn:", textWidth);
		lineIndex++;
		String resultString = null;
		lines[lineIndex] = BitmapFont.arialFont.wrapText(dataIO.getInput().readUTF(), textWidth);
		lineIndex++;
		lines[lineIndex] = BitmapFont.arialFont.wrapText("3. Nhận thưởng", textWidth);
		lineIndex++;
		lines[lineIndex] = BitmapFont.arialFont.wrapText("- Danh sách thành viên trúng thưởng sẽ được cập nhật trên forum", textWidth);
		// Height is 30 plus the menu offset plus 15 pixels per wrapped line, minus the visible
		// height. Example: 20 lines on a 320-high screen with margin 20 give 330 + menuOffsetY -
		// 300.
		maxScroll = 30 + menuOffsetY;
		for (int row = 0; row < lines.length; row++)
		{
			if (lines[row] != null)
			{
				for (int line = 0; line < lines[row].length; line++)
				{
					if (lines[row][line] != null)
					{
						maxScroll += 15;
					}
				}
			}
		}
		maxScroll -= GameCanvas.screenHeight - GameCanvas.margin;
		// The scene below is remembered for updateScreen, and the screen is entered only after all
		// the data has been read.
		target = GameCanvas.currentScene;
		super.enter();
	}

	public RewardDetailScreen()
	{
		super();
		// The wrap width is three quarters of the screen width less 5.
		textWidth = GameCanvas.threeQuartersWidth - 5;
		// Screens wider than 168 pixels get a box 40 pixels narrower; narrower screens use the
		// full width.
		if (GameCanvas.screenWidth > 168)
		{
			ChatBox.getInstance().show("Chi tiết", GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
		}
		else
		{
			ChatBox.getInstance().show("Chi tiết", GameCanvas.screenWidth, GameCanvas.screenHeight - 40, 1);
		}
		centerCommand = new Button("Đóng", new ExitToMenuAction(this));
	}

	public void updateScreen()
	{
		target.updateScreen();
	}

	public void paint(Graphics g)
	{
		ChatBox.getInstance().paint(g);
		if (GameCanvas.screenWidth > 168)
		{
			g.setClip(25, 25 + menuOffsetY, GameCanvas.screenWidth - 50, GameCanvas.screenHeight - 45);
		}
		else
		{
			g.setClip(25, 25 + menuOffsetY, GameCanvas.screenWidth, GameCanvas.screenHeight - 45);
		}
		if (scrollOffset != scrollTarget)
		{
			// Eases toward the target: twice the gap is added to scrollMomentum, the momentum
			// divided by 16 moves the offset, and its low 4 bits carry over. Example: a gap of 40
			// with momentum 0 adds 80, moves 5 pixels and leaves 0.
			scrollSpeed = scrollTarget - scrollOffset << 1;
			scrollMomentum += scrollSpeed;
			scrollOffset += scrollMomentum >> 4;
			scrollMomentum &= 15;
			if (scrollOffset > maxScroll)
			{
				scrollOffset = scrollTarget = maxScroll;
			}
			if (scrollOffset < 0)
			{
				scrollOffset = scrollTarget = 0;
			}
		}

		// Content starts 30 pixels right and 20 plus the menu offset down, and is shifted up by
		// scrollOffset.
		g.translate(30, 20 + menuOffsetY - scrollOffset);
		int offset = 5;
		int lineCount = lines.length;
		for (int row = 0; row < lineCount; row++)
		{
			if (lines[row] != null)
			{
				for (int line = 0; line < lines[row].length; line++)
				{
					// section headings in green, the rest in yellow
					if (row == 0 || row == rewardCount + 1 || row == rewardCount + 3)
					{
						BitmapFont.drawWithFont(g, lines[row][line], 0, offset, 65280, 0, 4);
					}
					else
					{
						BitmapFont.drawWithFont(g, lines[row][line], 0, offset, 16776960, 0, 4);
					}
					offset += 15;
				}
			}
		}
		super.paint(g);
	}

	public void handleInput()
	{
		// keyPressed[8] raises scrollTarget and keyPressed[2] lowers it. Each flag is cleared so
		// that one press moves the target once, and paint clamps the result.
		if (GameCanvas.keyPressed[8])
		{
			scrollTarget += GameCanvas.centerY;
			GameCanvas.keyPressed[8] = false;
		}
		else if (GameCanvas.keyPressed[2])
		{
			scrollTarget -= GameCanvas.centerY;
			GameCanvas.keyPressed[2] = false;
		}
		super.handleInput();
	}

	public static void cinitclone() {
	}

	public static void clears() {
		RewardDetailScreen.instance = null;
	}
}
