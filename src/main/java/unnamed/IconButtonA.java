/*
 * A button that paints the message-box image with sprite frame 5 inset 5 px in place of a label.
 * The screen argument is unused.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconButtonA extends Button
{
	IconButtonA(GardenScreen screen, String label, Action action)
	{
		super(label, action);
	}

	public final void paint(Graphics graphics, int x, int y)
	{
		graphics.drawImage(GameImages.instance.imgMessageBox, x, y, 0);
		GameImages.instance.bigSprite.paintFrame(5, x + 5, y + 5, 0, graphics);
	}
}
