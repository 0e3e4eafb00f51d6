package game;

import game.main.GameCanvas;

public final class LeaveTableAction implements Action {
   LeaveTableAction(Game game) {
   }

   public final void onAction() {
      GameServer.getInstance().leaveTable(0);
      GameCanvas.closeDialog();
   }
}
