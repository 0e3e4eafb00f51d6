package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class SelectPlayerAction implements Callback {
   private final Card player;

   SelectPlayerAction(Game game, Card player) {
      this.player = player;
   }

   public final void execute() {
      SkyGardenMidlet.session.selectItem(((Item)this.player).objectId);
      PacketSender.getInstance().sendSelection(SkyGardenMidlet.session.name, SkyGardenMidlet.session.activeItem.objectId);
      GameScreen.closeDialog();
   }
}
