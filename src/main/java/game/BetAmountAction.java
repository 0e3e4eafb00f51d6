package game;

import game.main.GameCanvas;

public final class BetAmountAction implements Action {
   BetAmountAction(SetBetAction owner) {
   }

   public final void onAction() {
      int amount = 0;

      try {
         amount = Integer.parseInt(GameCanvas.assets.scrollBar.getText());
      } catch (Exception e) {
         GameCanvas.showMessage("Tiền cược không hợp lệ");
         return;
      }

      GameServer.getInstance().sendRoomBet(RoomScreen.roomId, RoomScreen.playerId, amount);
      GameCanvas.closeDialog();
   }
}
