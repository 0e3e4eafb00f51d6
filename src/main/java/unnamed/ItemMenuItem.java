/*
 * Button that paints the message-box image with big-sprite frame 6 inset 5 pixels over it; the
 * screen argument is not stored.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ItemMenuItem extends Button
{
  ItemMenuItem(GardenScreen screen, String text, Action action)
  {
    super(text, action);
  }
  
  public final void paint(Graphics g, int x, int y)
  {
    g.drawImage(GameImages.instance.imgMessageBox, x,y, 0);
    GameImages.instance.bigSprite.drawFrame(6, x+5, y+5, 0, g);
  }
  
}
