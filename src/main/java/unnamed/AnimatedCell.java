/*
 * A garden grid cell that paints either a centred shadow, when cellId is -99, or the sprite
 * ItemStore finds for its cellId. It also paints an effect layer with an optional wheel and a
 * three-point sparkle. The sparkle moves one frame every three paintEffect calls through the
 * shared seven-entry frameOrder and stops after the last frame. tick restarts the sparkle after an
 * idle period that grows with cellId. frames and frameOrder are static and shared by every cell;
 * cinitclone rebuilds them after clears.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class AnimatedCell extends Item
{
	private int frameIndex;
	private static TileSheet frames;
	private int frameTick;
	private static byte[] frameOrder;
	public CropEntry sprite;
	public int cellX;
	public int cellY;

	static
	{
		Static.regClass(12);
		cinitclone();
	}

	public static void cinitclone()
	{
		// sparkle frame sequence: 0,1,2,3,2,1,0
		byte[] order = new byte[7];
		order[1] = 1;
		order[2] = 2;
		order[3] = 3;
		order[4] = 2;
		order[5] = 1;
		frameOrder = order;
		frames = new TileSheet(GameImages.instance.imgSlotFrames[2], 7, 7);
	}

	/**
	 * When no sprite is found, kind keeps its previous value.
	 */
	public final void setCellId(int cellId)
	{
		this.cellId = cellId;
		this.sprite = ItemStore.getInstance().findToy(this.cellId);
		if(this.sprite != null)
		{
			this.kind = this.sprite.kind;
		}
	}

	public AnimatedCell(int cellId)
	{
		this.frameIndex = 0;
		this.frameTick = 0;
		this.layer = 3;
		this.cellId = cellId;
		this.cellY = 21;
		this.cellX = 21;
		this.idleTicks = 0;
		this.sprite = ItemStore.getInstance().findToy(this.cellId);
		if(this.sprite != null)
		{
			this.kind = this.sprite.kind;
		}
	}

	public final void paint(Graphics graphics, int x, int y)
	{
		if(this.cellId == -99)
		{
			// Half the size difference centres the shadow in the cell: a 30 px shadow in a 40 px
			// cell is drawn 5 px in. Anchor 20 is TOP|LEFT.
			int offsetX = Math.abs(GameImages.instance.imgShadow.getWidth() - ShopPanel.cellSize);
			int offsetY = Math.abs(GameImages.instance.imgShadow.getHeight() - ShopPanel.cellSize);
			graphics.drawImage(GameImages.instance.imgShadow, x + offsetX / 2, y + offsetY / 2, 20);
			return;
		}
		if(this.sprite != null)
		{
			this.sprite.paint(graphics, x, y);
		}

	}

	public final void paintArea(Graphics graphics, int x, int y, int width, int height)
	{
	}

	public final void tick()
	{
		// A cell with cellId -1 never restarts its sparkle.
		if(this.cellId != -1)
		{
			++this.idleTicks;
			// For cellId 5 the sparkle restarts after the count passes 115. Giving each id a
			// different period keeps cells from sparkling in step.
			if(this.idleTicks > 100 + this.cellId * 3)
			{
				this.idleTicks = 0;
				this.frameIndex = 0;
			}

		}
	}

	public final void paintEffect(Graphics graphics, int x, int y)
	{
		x -= 10;
		if(this.hasWheel)
		{
			GameImages.instance.drawWheel(graphics, 0, x, y + this.cellY / 2, 3);
		}

		if(this.cellId >= 0)
		{
			if(this.sprite != null)
			{
				this.sprite.effects.draw(graphics, x, y, 0);
			}

			// frameIndex 7 means the sparkle has finished; only tick sets it back to 0.
			if(this.frameIndex < 7)
			{
				frames.drawTile(frameOrder[this.frameIndex], x + 10, y + 5, 0, graphics);
				frames.drawTile(frameOrder[this.frameIndex], x + 5, y, 0, graphics);
				frames.drawTile(frameOrder[this.frameIndex], x, y + 10, 0, graphics);
				++this.frameTick;
				// Each frame is shown for three paints, so the full sequence lasts 21 paints.
				if(this.frameTick > 2)
				{
					++this.frameIndex;
					this.frameTick = 0;
				}

			}
		}
	}

	public static void clears()
	{
		frames = null;
		frameOrder = null;
	}
}
