package game;

import game.main.GameScreen;

public final class ConfirmPasswordAction implements Callback {
   ConfirmPasswordAction(SetPasswordAction owner) {
   }

   public final void execute() {
      // An empty password sends nothing, but the dialog closes either way.
      if (!GameScreen.assets.scrollBar.getText().equals("")) {
         PacketSender.getInstance().sendShortStringB(RoomScreen.roomId, RoomScreen.playerId, GameScreen.assets.scrollBar.getText());
      }

      GameScreen.closeDialog();
   }
}
