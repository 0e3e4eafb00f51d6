package game;

import game.main.GameScreen;

import java.util.Vector;

public final class KickPlayerAction implements Callback {
   private PlayerMenuScreen owner;

   KickPlayerAction(PlayerMenuScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector items = new Vector();

      for(int i = 0; i < this.owner.owner.plots.length; ++i) {
         int playerId;
         // empty seats have id -1, and the own player cannot be kicked
         if ((playerId = this.owner.owner.plots[i].objectId) != -1 && playerId != this.owner.owner.selectedId) {
            // Each entry carries the player id captured at this point, not the seat index.
            items.addElement(new MenuItem(this.owner.owner.plots[i].nickname, new KickTargetAction(this, playerId)));
         }
      }

      // With no one to kick, a message is shown instead of an empty menu.
      if (items.size() > 0) {
         GameScreen.intro.show(items, 0);
      } else {
         GameScreen.showMessage("Không có người chơi");
      }
   }
}
