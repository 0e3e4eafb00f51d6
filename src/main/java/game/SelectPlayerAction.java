package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class SelectPlayerAction implements Callback {
   private final Card player;

   SelectPlayerAction(Game game, Card player) {
      this.player = player;
   }

   public final void execute() {
      // The avatar is set before sending, and the id sent is read from session.sprites rather than
      // from the card.
      SkyGardenMidlet.session.setAvatarId(this.player.objectId);
      PacketSender.getInstance().sendSelection(SkyGardenMidlet.session.name, SkyGardenMidlet.session.sprites.objectId);
      GameScreen.closeDialog();
   }
}
