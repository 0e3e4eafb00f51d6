/*
 * Item of kind 4 that takes its name and drawing from the panel SessionManager.findWorm returns
 * for the item id.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class Decoration extends Item {

   private CurrencyPanel item;


   public Decoration(int itemId) {
      this.kind = (byte)4;
      this.objectId = itemId;
      this.item = SessionManager.getInstance().findWorm(this.objectId);
      // If the lookup returns null, name stays unset and draw paints nothing.
      if(this.item != null) {
         this.name = this.item.name;
      }

   }

   public final void draw(Graphics g, int x, int y) {
      if(this.item != null) {
         this.item.draw(g, x, y);
      }
   }
}
