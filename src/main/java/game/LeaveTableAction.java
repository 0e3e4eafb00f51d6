package game;

import game.main.GameScreen;

public final class LeaveTableAction implements Callback {
   LeaveTableAction(Game game) {
   }

   public final void execute() {
      // Sends the request with argument 0, then closes the dialog.
      PacketSender.getInstance().sendByteOpG(0);
      GameScreen.closeDialog();
   }
}
