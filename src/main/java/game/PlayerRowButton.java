package game;

import javax.microedition.lcdui.Graphics;

public final class PlayerRowButton extends MenuItem {
   private final BattleActor player;

   PlayerRowButton(PlayerListScreen owner, String label, Callback action, BattleActor player) {
      super(label, action);
      this.player = player;
   }

   /**
    * Draws the actor's own model over the button instead of a fixed highlight.
    */
   public final void paint(Graphics g, int x, int y) {
      g.drawImage(Images.instance.buttonImage, x, y, 0);
      this.player.model.draw(g, x, y);
   }
}
