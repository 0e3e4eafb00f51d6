package game;

import game.main.GameScreen;

public final class BetAmountAction implements Callback {
   BetAmountAction(SetBetAction owner) {
   }

   public final void execute() {
      int amount = 0;

      // Any text that is not a valid int, including empty input, shows a message and sends no bet.
      try {
         amount = Integer.parseInt(GameScreen.assets.scrollBar.getText());
      } catch (Exception e) {
         GameScreen.showMessage("Tiền cược không hợp lệ");
         return;
      }

      PacketSender.getInstance().sendRoomBet(RoomScreen.roomId, RoomScreen.playerId, amount);
      GameScreen.closeDialog();
   }
}
