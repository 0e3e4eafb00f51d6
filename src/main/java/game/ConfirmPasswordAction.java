package game;

import game.main.GameCanvas;

public final class ConfirmPasswordAction implements Action {
   ConfirmPasswordAction(SetPasswordAction owner) {
   }

   public final void onAction() {
      if (!GameCanvas.assets.scrollBar.getText().equals("")) {
         GameServer.getInstance().sendIntString(RoomScreen.roomId, RoomScreen.playerId, GameCanvas.assets.scrollBar.getText());
      }

      GameCanvas.closeDialog();
   }
}
