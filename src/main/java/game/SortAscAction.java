package game;

public final class SortAscAction implements Callback {
   private LoginScreen game;

   SortAscAction(LoginScreen game) {
      this.game = game;
   }

   public final void execute() {
      this.game.forgotMode = true;
      this.game.confirmField.enabled = false;
      this.game.passwordField.enabled = false;
      this.game.accountField.enabled = true;
      this.game.rightItem = this.game.accountField.action;
      if (this.game.accountField.y < this.game.passwordField.y) {
         int tempY = this.game.passwordField.y;
         this.game.passwordField.y = this.game.accountField.y;
         this.game.accountField.y = tempY;
      }

      this.game.resetFieldPositions();
   }
}
