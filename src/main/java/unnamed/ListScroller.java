/*
 * Tracks a selected cell in a grid of equal cells, plus the scroll offsets that keep it in view,
 * driven by arrow keys and pointer drags. setup() fixes the geometry and resets the selection and
 * the static offsets. update() then runs each frame, reports each selection change through
 * GameCanvas.currentScene.setFocus and recentres the view through updateScroll(). The scroll
 * values are static, so every instance and every reader, such as ItemListScreen, shares one set.
 * update() does nothing while the menu is open or a dialog is showing.
 */
package unnamed;

import lib.Canvas;

import main.GameCanvas;

public final class ListScroller
{
	private int cellWidth;
	private int cellHeight;
	private int totalWidth;
	private int totalHeight;
	private int viewWidth;
	private int viewHeight;
	public int offsetX;
	public int offsetY;
	private int cols;
	private int rows;
	private int boxX;
	private int boxY;
	private int itemCount;
	public int visibleRows;
	public int visibleCols;
	public int maxScrollY;
	public int maxScrollX;
	public static int scrollX;
	public static int scrollY;
	public static int previewX;
	public static int previewY;
	private int selected;
	public boolean active;
	private boolean changed;
	private int dragOffsetY;
	private int dragOffsetX;

	static 
	{
		Static.regClass(1);
		cinitclone();
	}

	public static void cinitclone()
	{
	}

	public ListScroller()
	{
		active = false;
		dragOffsetY = 0;
		dragOffsetX = 0;
	}

	public final void setup(int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2)
	{
		boxX = i;
		boxY = j;
		// Rows and columns are content size divided by cell size; for example, 200 pixels high
		// with 40-pixel cells gives 5 rows.
		rows = j1 / l;
		cols = i1 / k;
		itemCount = i2;
		cellWidth = k;
		cellHeight = l;
		totalHeight = j1;
		totalWidth = i1;
		viewHeight = l1;
		viewWidth = k1;
		selected = 0;
		scrollY = 0;
		scrollX = 0;
		// The bottom limit adds 5 pixels of slack; content shorter than the view clamps it to 0.
		maxScrollY = (j1 - viewHeight) + 5;
		if(maxScrollY < 0)
		{
			maxScrollY = 0;
		}
		previewY = 0;
		previewX = 0;
		maxScrollX = i1 - viewWidth;
		if(maxScrollX < 0)
		{
			maxScrollX = 0;
		}
		active = true;
	}

	public final void stop()
	{
		active = false;
		System.gc();
	}

	public final void setSelected(int i)
	{
		selected = i;
		updateScroll();
	}

	public final void update()
	{
		if(GameCanvas.menu.isOpen || GameCanvas.dialog != null)
		{
			return;
		}
		changed = false;
		// Only the first pressed key is handled each frame. Keys 8 and 2 move by one row (cols
		// cells) and keys 6 and 4 by one cell, each wrapping around; with 5 items and 1 column,
		// key 8 at index 4 goes to 0.
		if(GameCanvas.keyPressed[8])
		{
			selected += cols;
			if(selected >= itemCount)
			{
				selected = 0;
			}
			changed = true;
			GameCanvas.currentScene.setFocus(selected);
			GameCanvas.keyPressed[8] = false;
		} else
		if(GameCanvas.keyPressed[2])
		{
			selected -= cols;
			if(selected < 0)
			{
				selected = itemCount - 1;
			}
			changed = true;
			GameCanvas.currentScene.setFocus(selected);
			GameCanvas.keyPressed[2] = false;
		} else
		if(GameCanvas.keyPressed[6])
		{
			selected++;
			if(selected >= itemCount)
			{
				selected = 0;
			}
			changed = true;
			GameCanvas.currentScene.setFocus(selected);
			GameCanvas.keyPressed[6] = false;
		} else
		if(GameCanvas.keyPressed[4])
		{
			selected--;
			if(selected < 0)
			{
				selected = itemCount - 1;
			}
			changed = true;
			GameCanvas.currentScene.setFocus(selected);
			GameCanvas.keyPressed[4] = false;
		}
		if(((Canvas) (GameCanvas.instance)).hasPointerEvents() && GameCanvas.isPointerInRect(boxX, boxY, totalWidth, viewHeight))
		{
			if(GameCanvas.pointerDown)
			{
				// The drag is scaled by twice the content-to-view ratio; a total of 400 over a
				// view of 100 gives a factor of 8. Integer division gives 0 when the content is
				// smaller than the view, and the drag then stays unscaled.
				dragOffsetY = GameCanvas.pressY - GameCanvas.pointerY;
				int i = (totalHeight / viewHeight) << 1;
				if(i != 0)
				{
					dragOffsetY *= i;
				}
				dragOffsetX = GameCanvas.pressX - GameCanvas.pointerX;
			}
			if(GameCanvas.pointerReleased)
			{
				// On release, scrollY becomes scrollX plus the drag and may overshoot either end
				// by rows pixels; previewY works the same way from previewX.
				scrollY = scrollX + dragOffsetY;
				if(scrollY < -rows)
				{
					scrollY = -rows;
				}
				if(scrollY > maxScrollY + rows)
				{
					scrollY = maxScrollY + rows;
				}
				previewY = previewX + dragOffsetX;
				if(previewY < -rows)
				{
					previewY = -rows;
				}
				if(previewY > maxScrollX + rows)
				{
					previewY = maxScrollX + rows;
				}
				// The tapped row comes from the pointer y in content coordinates; a drag under 10
				// pixels counts as a tap and triggers recentring.
				int j = (scrollY + GameCanvas.pointerY - boxY) / cellHeight;
				if(Math.abs(dragOffsetY) < 10)
				{
					changed = true;
				}
				selected = j * cols;
				if(cols > 1)
				{
					selected += (previewY + GameCanvas.pointerX - boxX) / cellWidth;
				}
				if(selected < 0)
				{
					selected = 0;
				}
				// Clamped to the grid size, rows times cols, minus one.
				if(selected >= rows * cols)
				{
					selected = (rows * cols) - 1;
				}
				GameCanvas.currentScene.setFocus(selected);
			}
		}
		if(changed)
		{
			updateScroll();
		}
	}

	/**
	 * Centres the selected cell: row times cellHeight minus half the view, clamped to
	 * 0..maxScrollY. For example, selection 6 with 1 column, 40-pixel cells and a view of 100
	 * gives 190. scrollX takes this value only in the first row or past rows-1; the columns work
	 * the same way.
	 */
	private void updateScroll()
	{
		scrollY = (selected / cols) * cellHeight - viewHeight / 2;
		if(scrollY < 0)
		{
			scrollY = 0;
		}
		if(scrollY > maxScrollY)
		{
			scrollY = maxScrollY;
		}
		if(selected / cols > rows - 1 || selected / cols == 0)
		{
			scrollX = scrollY;
		}
		previewY = (selected % cols) * cellWidth - viewWidth / 2;
		if(previewY < 0)
		{
			previewY = 0;
		}
		if(previewY > maxScrollX)
		{
			previewY = maxScrollX;
		}
		if(selected % cols > cols - 1 || selected % cols == 0)
		{
			previewX = previewY;
		}
	}

	/**
	 * Resets only the shared offsets; each instance keeps its geometry until its next setup().
	 */
	public static void clears()
	{
		scrollX = 0;
		scrollY = 0;
		previewX = 0;
		previewY = 0;
	}
}
