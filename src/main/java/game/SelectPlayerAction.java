package game;

import game.main.GameCanvas;
import game.main.SkyGardenMidlet;

public final class SelectPlayerAction implements Action {
   private final Card player;

   SelectPlayerAction(Game game, Card player) {
      this.player = player;
   }

   public final void onAction() {
      SkyGardenMidlet.session.selectItem(((InventoryItem)this.player).objectId);
      GameServer.getInstance().sendSelection(SkyGardenMidlet.session.name, SkyGardenMidlet.session.activeItem.objectId);
      GameCanvas.closeDialog();
   }
}
