/*
 * Menu entry for an inventory item. It keeps MenuItem's label and action and paints the shared
 * button image, then the item's own drawing over it.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ProductMenuItem extends MenuItem {
    private final CardViewItem item;
    ProductMenuItem(ShowInventoryAction owner,String label,Callback action,CardViewItem item)
    {
        super(label,action);
        this.item = item;
    }

    public final void paint(Graphics g,int x,int y)
    {
        g.drawImage(Images.instance.buttonImage,x,y,0);
        item.draw(g,x,y);
    }
}
