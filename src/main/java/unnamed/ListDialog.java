/*
 * A singleton list dialog drawn over the scene that was current when open ran. Items are
 * RecordBase rows spaced 40 px apart and 36 px tall. setItems and removeItem re-run layout so the
 * shared scroller and ProgressBar follow the item count. paint draws the saved view, the bubble
 * frame and only the visible rows. close clears the commands, resets the scroller and returns
 * control to the saved view. open must run before paint or updateScreen because it sets view, and
 * setItems must run first because items starts null.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ListDialog extends BaseScreen
{
	private Vector items = null;
	public int rowIndex;
	private Button closeAction;
	private String title;
	private BaseScreen view;
	private static ListDialog instance;

	static
	{
		Static.regClass(11);
		cinitclone();
	}
	
	public static ListDialog getInstance()
	{
		if(instance == null)
		{
			instance = new ListDialog();	
		}
		return instance;
	}

	public final void setItems(Vector items)
	{
		this.items = items;
		this.layout();
	}

	public final void open(String title, Button left, Button right, Button center)
	{
		this.selectedIndex = 0;
		this.leftCommand = null;
		this.leftCommand = left;
		// Without a centre command, the built-in close button fills that slot.
		if(center == null)
		{
			this.centerCommand = this.closeAction;
		}
		else
		{
			this.centerCommand = center;
		}

		this.rightCommand = null;
		this.rightCommand = right;
		this.view = GameCanvas.currentScene;
		this.title = title;
		super.updateScreen2();
	}

	private void layout()
	{
		// Content height is items*40 px and the visible height is dialogHeight-50; for example, 5
		// items make 200 px of content.
		ProgressBar.getInstance().setRange(this.dialogHeight - 50, this.items.size() * 40, ListScroller.scrollX);
		GameCanvas.scroller.setBounds(this.dialogX, this.dialogY + 40, this.dialogWidth, 40, this.dialogWidth, this.items.size() * 40, this.dialogWidth, this.dialogHeight - 50, this.items.size());
	}

	public ListDialog()
	{
		// The dialog is centred 20 px in from each screen edge; on a 240 px wide screen it is 200
		// px wide at x 20.
		this.dialogWidth = GameCanvas.screenWidth - 40;
		this.dialogHeight = GameCanvas.screenHeight - 40;
		this.dialogX = (GameCanvas.screenWidth - this.dialogWidth) / 2;
		this.dialogY = (GameCanvas.screenHeight - this.dialogHeight) / 2;
		this.closeAction = new Button("Đóng", new RefreshAction5(this));
	}

	public final void paint(Graphics graphics)
	{
		this.view.paint(graphics);
		// The translation is reset to the origin after the underlying view paints, so the bubble
		// is drawn in screen coordinates.
		graphics.translate( - graphics.getTranslateX(),  - graphics.getTranslateY());
		graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
		ChatBox.drawBubble(graphics, this.title, this.dialogX, this.dialogY, this.dialogWidth, this.dialogHeight, 16485684, 14830356);
		Graphics target = graphics;
		ListDialog dialog = this;
		target.translate(0, dialog.dialogY);
		ProgressBar.getInstance().draw(target, dialog.dialogX + dialog.dialogWidth - 10, 30);
		IndexRange range = GameCanvas.createParticle(ListScroller.scrollX, 40, dialog.items.size(), 1, GameCanvas.screenHeight - 80);
		// Row i is drawn at 40*(i+1), leaving the first 40 px for the title. When the range starts
		// at 2, the first row drawn lands at 120.
		int rowY = 0 + 40 * (range.start + 1);
		target.setClip(dialog.dialogX, 30, dialog.dialogWidth, dialog.dialogHeight - 50);
		// The list scrolls by translating up by ListScroller.scrollX, which here holds the
		// vertical scroll offset.
		target.translate(0,  - ListScroller.scrollX);
		for(dialog.rowIndex = range.start; dialog.rowIndex < range.end; ++dialog.rowIndex)
		{
			if(dialog.rowIndex == dialog.selectedIndex)
			{
				ChatBox.fillHeader(target, dialog.dialogX + 5, rowY, dialog.dialogWidth - 10, 36);
			}

			RecordBase record;
			(record = (RecordBase)dialog.items.elementAt(dialog.rowIndex)).paint(target, dialog.dialogX + 5, rowY, dialog.dialogWidth - 10, 36);
			rowY += 40;
		}

		super.paint(graphics);
	}

	public final void removeItem(RecordBase record)
	{
		this.items.removeElement(record);
		this.layout();
	}

	public final int size()
	{
		return this.items.size();
	}

	public final void updateScreen()
	{
		this.view.updateScreen();
		ProgressBar.getInstance().update(ListScroller.scrollX, ListScroller.scrollY);
	}

	public final RecordBase getSelected()
	{
		// Returns null when the index is out of range, including when the list is empty.
		return this.selectedIndex >= 0 && this.selectedIndex < this.items.size()?(RecordBase)this.items.elementAt(this.selectedIndex):null;
	}

	public final void close()
	{
		this.rightCommand = null;
		this.centerCommand = null;
		this.leftCommand = null;
		GameCanvas.scroller.reset();
		this.view.updateScreen2();
	}

	public static void cinitclone()
	{
	}

	public static void clears()
	{
		instance = null;
	}
}
