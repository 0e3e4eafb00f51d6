/*
 * Abstract base for full-screen scenes: it holds position, focus and three soft-key buttons, draws
 * those soft keys and turns taps or key presses into their actions. The static block registers
 * index 2 with Static and then runs cinitclone to build the shared layout; clears() empties that
 * layout again. enter() makes a screen current. While ChatPanel2 is visible, its close, chat and
 * delete buttons take the place of the left, right and center commands in both paint and
 * handleInput.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import lib.Canvas;

import main.GameCanvas;

public abstract class BaseScreen
{
	public int x;
	public int y;
	public int viewWidth;
	public int softKeyHeight;
	public static int menuOffsetY = 0;
	public Button leftCommand;
	public Button rightCommand;
	protected Button centerCommand;
	/**
	 * Tap regions for the soft keys; start and end are passed as the first two arguments of
	 * isPointerInRect, with a 40 by 22 box.
	 */
	public static IndexRange softKeyRegions[] = null;
	protected int contentX;
	protected int contentY;
	protected int contentWidth;
	protected int contentHeight;
	public static int cursorX = 0;
	public static int cursorY = 0;
	public static int panelWidth = 0;
	public static int panelHeight = 0;
	public int focusIndex;
	public boolean active;
	public static int pendingCount = 0;
	public static Button messageCommand = null;

	static 
	{
		Static.regClass(2);
		cinitclone();
	}

	public static void cinitclone()
	{
		// Line height plus 6 pixels; ItemListScreen places its list below this offset.
		menuOffsetY = BitmapFont.arialFont.getLineHeight() + 6;
		softKeyRegions = new IndexRange[3];
		pendingCount = 0;
		messageCommand = new IconMenuItem("Tin nhắn", new ShowMessagesAction());
		// All regions sit 24 pixels above the bottom edge. Region 1, at centerX minus 20, runs
		// rightCommand, and region 2, 40 pixels from the right edge, runs centerCommand.
		softKeyRegions[0] = new IndexRange(0, GameCanvas.screenHeight - 24);
		softKeyRegions[1] = new IndexRange(GameCanvas.centerX - 20, GameCanvas.screenHeight - 24);
		softKeyRegions[2] = new IndexRange(GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 24);
	}

	public BaseScreen()
	{
		x = 0;
		y = 0;
		viewWidth = GameCanvas.screenWidth;
		softKeyHeight = 20;
		focusIndex = 0;
		active = false;
	}

	public void setFocus(int i)
	{
		focusIndex = i;
	}

	public void enter()
	{
		GameCanvas.resetKeys();
		GameCanvas.currentScene = this;
		((Canvas) (GameCanvas.instance)).setFullScreenMode(true);
	}

	public void paint(Graphics g)
	{
		// Undoes any translation a subclass left behind, so the soft keys draw in screen
		// coordinates; ItemListScreen translates before it calls this.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		// Otherwise, soft keys are skipped only while the menu is both open and focused.
		if(ChatPanel2.getInstance().visible)
		{
			ChatBox.drawSoftKeys(g, ChatPanel2.getInstance().closeButton, ChatPanel2.getInstance().chatButton, ChatPanel2.getInstance().deleteButton);
		} else
		if(!GameCanvas.menu.isOpen || !GameCanvas.menu.hasFocus)
		{
			ChatBox.drawSoftKeys(g, leftCommand, rightCommand, centerCommand);
		}
	}

	public abstract void updateScreen();

	public void handleInput()
	{
		if(GameCanvas.pointerReleased)
		{
			// Each region is tested in turn; a null command or a null action does nothing.
			for(int i = 0; i < 3; i++)
			{
				if(GameCanvas.isPointerInRect(softKeyRegions[i].start, softKeyRegions[i].end, 40, 22))
				{
					switch(i)
					{
					case 0:
						if(ChatPanel2.getInstance().visible)
						{
							ChatPanel2.getInstance().closeButton.action.execute();
						} else
						if(leftCommand != null && leftCommand.action != null)
						{
							leftCommand.action.execute();
						}
						break;

					case 1:
						if(ChatPanel2.getInstance().visible)
						{
							ChatPanel2.getInstance().chatButton.action.execute();
						} else
						if(rightCommand != null && rightCommand.action != null)
						{
							rightCommand.action.execute();
						}
						break;

					case 2:
						if(ChatPanel2.getInstance().visible)
						{
							ChatPanel2.getInstance().deleteButton.action.execute();
						} else
						if(centerCommand != null && centerCommand.action != null)
						{
							centerCommand.action.execute();
						}
						break;
					}
				}
			}

		}
		// Key 5 runs the right command, key 12 the left and key 13 the center; each flag is
		// cleared first, so one press runs one action.
		if(GameCanvas.keyPressed[5])
		{
			GameCanvas.keyPressed[5] = false;
			if(ChatPanel2.getInstance().visible)
			{
				ChatPanel2.getInstance().chatButton.action.execute();
			} else
			if(rightCommand != null && rightCommand.action != null)
			{
				rightCommand.action.execute();
			}
		}
		if(GameCanvas.keyPressed[12])
		{
			GameCanvas.keyPressed[12] = false;
			if(ChatPanel2.getInstance().visible)
			{
				ChatPanel2.getInstance().closeButton.action.execute();
			} else
			if(leftCommand != null && leftCommand.action != null)
			{
				leftCommand.action.execute();
			}
		}
		if(GameCanvas.keyPressed[13])
		{
			GameCanvas.keyPressed[13] = false;
			if(ChatPanel2.getInstance().visible)
			{
				ChatPanel2.getInstance().deleteButton.action.execute();
			} else
			if(centerCommand != null && centerCommand.action != null)
			{
				centerCommand.action.execute();
			}
		}
	}

	public void handleKey(int i)
	{
	}

	/**
	 * handleInput dereferences softKeyRegions, so cinitclone must run again before input is
	 * handled after this.
	 */
	public static void clears()
	{
		menuOffsetY = 0;
		softKeyRegions = null;
		cursorX = 0;
		cursorY = 0;
		panelWidth = 0;
		panelHeight = 0;
		pendingCount = 0;
		messageCommand = null;
	}
}
