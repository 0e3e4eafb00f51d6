package game;

public final class ConfirmShowAction implements Action {
   final GameScreen game;

   ConfirmShowAction(GameScreen game) {
      this.game = game;
   }

   public final void onAction() {
      MenuItem okButton = new MenuItem("OK", new ConfirmOkAction(this));
      this.game.showButton(okButton);
   }
}
