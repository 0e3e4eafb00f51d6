/*
 * A button that paints the message box image with frame 8 of bigSprite, inset 5 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class IconMenuItem extends Button
{
	IconMenuItem(String s, Action action)
	{
		super(s, action);
	}

	public final void paint(Graphics g, int i, int j)
	{
		g.drawImage(GameImages.instance.imgMessageBox, i, j, 0);
		GameImages.instance.bigSprite.drawFrame(8, i + 5, j + 5, 0, g);
	}
}
