/*
 * A singleton list screen that paints a scrolling list of records over the garden screen and a
 * chat box, with a scroll bar and a highlighted focus row. setItems replaces the list and resizes
 * ProgressBar and the shared GameCanvas.scroller, and the scroller's static scrollX then decides
 * which 40-pixel rows are painted. If the focus is set to the row that already has it, the right
 * soft key's OpenDetailAction runs. open() sets the caption and enters the screen. onOpen() shows
 * a waiting message, sends a request and empties the old list.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ItemListScreen extends BaseScreen
{

	private Vector items = null;
	private String text;
	private int selectedIndex;
	private BaseScreen previousScreen;
	private static ItemListScreen instance;

	
	static 
	{
		Static.regClass(0);
		cinitclone();
	}

	public static void cinitclone() {
	}

	public static ItemListScreen getInstance()
	{
		if(instance == null)
		{
			instance = new ItemListScreen();
		}
		return instance;
	}

	public ItemListScreen()
	{

		leftCommand = new Button("Menu", new MainMenuAction(this));
		rightCommand = new Button("Chọn", new OpenDetailAction(this));
		centerCommand = new Button("Thoát", new ActionBridge(this));
	}

	public final void setItems(Vector vector)
	{
		GameUtil.clearVector(items);
		items = vector;
		// Must run after the items field is replaced, because both sizes below come from
		// items.size().
		layoutList();
	}

	// Sizes the scroll bar and the list scroller to the current items
	private void layoutList()
	{
		// Content height is 40 pixels per item; for example, 5 items give 200.
		ProgressBar.getInstance().setRange(GameCanvas.screenHeight - 74, items.size() * 40, ListScroller.scrollX);
		// Gives a single column, since the cell width equals the content width: cells are
		// screenWidth-40 wide and 40 high, starting at x 20 and y menuOffsetY+25. The view height
		// is screenHeight minus three menu offsets minus 20.
		GameCanvas.scroller.setup(20, menuOffsetY + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, items.size() * 40, GameCanvas.screenWidth - 40, (GameCanvas.screenHeight - menuOffsetY * 3) - 20, items.size());
	}

	public final void setFocus(int i)
	{
		// ListScroller calls this on each move and tap, so tapping the row that is already focused
		// opens its detail.
		if(i != focusIndex)
		{
			super.setFocus(i);
			return;
		} else
		{
			rightCommand.action.execute();
			return;
		}
	}

	public final void open(String s)
	{
		text = s;
		focusIndex = 0;
		// currentScene points at the garden screen only briefly; super.enter() below replaces it
		// with this screen.
		previousScreen = GardenScreen.getInstance();
		GameCanvas.currentScene = previousScreen;
		// On screens wider than 160 pixels, the chat box is 40 pixels smaller in each dimension.
		if(GameCanvas.screenWidth > 160)
		{
			ChatBox.getInstance().show(text, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
		} else
		{
			ChatBox.getInstance().show(text, GameCanvas.screenWidth, GameCanvas.screenHeight, 1);
		}
		super.enter();
	}

	public final void onOpen()
	{
		GameCanvas.showWaiting("Thế Giới Game Mobile \n www.portal.example");
		PacketSender.getInstance().sendByteK(0);
		GameUtil.clearVector(items);
	}

	public final void updateScreen()
	{
		ProgressBar.getInstance().update(ListScroller.scrollX, ListScroller.scrollY);
	}

	public final void paint(Graphics g)
	{
		g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		previousScreen.paint(g);
		ChatBox.getInstance().paint(g);
		if(GameCanvas.screenWidth > 160)
		{
			g.translate(0, menuOffsetY + 25);
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			ProgressBar.getInstance().draw(g, GameCanvas.screenWidth - 30, 0);
			int i = 0;
			// createParticle turns the scroll offset into the first and end indices of the rows to
			// paint; i starts at that first row's y, so a start of 3 gives 120.
			IndexRange range = GameCanvas.createParticle(ListScroller.scrollX, 40, items.size(), 1, GameCanvas.screenHeight - 40);
			i += 40 * range.start;
			g.setClip(0, 0, GameCanvas.screenWidth - 20, (GameCanvas.screenHeight - 50 - menuOffsetY) + (GameCanvas.screenWidth >= 150 ? 0 : 10));
			// Shifting by -scrollX scrolls the list, so the rows below are drawn at their
			// unscrolled positions.
			g.translate(0, -ListScroller.scrollX);
			// selectedIndex is a field reused as the loop counter and only marks the row being
			// painted.
			for(selectedIndex = range.start; selectedIndex < range.end; selectedIndex++)
			{
				if(selectedIndex == focusIndex)
				{
					ChatBox.fillHeader(g, 25, i, GameCanvas.screenWidth - 50, 36);
				}
				// The wide layout expects FlowerRecord items, whose flowerIndex picks the NpcEntry
				// icon drawn at x 28 beside the record at x 58.
				FlowerRecord record = (FlowerRecord)items.elementAt(selectedIndex);
				record.paint(g, 58, i, GameCanvas.screenWidth - 40, 36);
				NpcEntry npcentry = (NpcEntry)ItemStore.getInstance().getFlowers().elementAt(record.flowerIndex);
				npcentry.paint(g, 28, i);
				i += 40;
			}

		} else
		{
			// The narrow layout draws plain RecordBase rows across the full width with no icon.
			g.translate(0, menuOffsetY);
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			ProgressBar.getInstance().draw(g, GameCanvas.screenWidth - 5, 0);
			int k = 0;
			IndexRange indexrange = GameCanvas.createParticle(ListScroller.scrollX, 40, items.size(), 1, GameCanvas.screenHeight - 40);
			k += 40 * indexrange.start;
			g.setClip(0, 0, GameCanvas.screenWidth - 5, (GameCanvas.screenHeight - 20 - menuOffsetY) + (GameCanvas.screenWidth >= 150 ? 0 : 10));
			g.translate(0, -ListScroller.scrollX);
			for(selectedIndex = indexrange.start; selectedIndex < indexrange.end; selectedIndex++)
			{
				if(selectedIndex == focusIndex)
				{
					ChatBox.fillHeader(g, 5, k, GameCanvas.screenWidth, 36);
				}
				RecordBase record = (RecordBase)items.elementAt(selectedIndex);
				record.paint(g, 5, k, GameCanvas.screenWidth, 36);
				k += 40;
			}

		}
		// Soft keys are painted last so they sit on top of the list.
		super.paint(g);
	}

	public final void handleInput()
	{

		super.handleInput();
	}

	/**
	 * With the instance gone, the next getInstance builds a fresh screen with new buttons.
	 */
	public static void clears()
	{
		instance = null;
	}

	
	/**
	 * Returns the screen's own vector, so any change the caller makes shows in the list.
	 */
	static Vector getItems(ItemListScreen itemlistscreen)
	{
		return itemlistscreen.items;
	}
}
