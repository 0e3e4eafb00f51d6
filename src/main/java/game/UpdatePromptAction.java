package game;

import game.main.GameCanvas;

public final class UpdatePromptAction implements Action {
   private GameScreen owner;

   UpdatePromptAction(GameScreen owner) {
      this.owner = owner;
   }

   public final void onAction() {
      GameCanvas.showConfirm("Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new UpdateConfirmAction(this));
   }
}
