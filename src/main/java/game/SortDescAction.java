package game;

public final class SortDescAction implements Callback {
   private LoginScreen game;

   SortDescAction(LoginScreen game) {
      this.game = game;
   }

   public final void execute() {
      // Turns on register mode and turns off forgot mode. Focus and the right soft key move to the
      // account field.
      this.game.registerMode = true;
      this.game.forgotMode = false;
      this.game.confirmField.focused = false;
      this.game.passwordField.focused = false;
      this.game.accountField.focused = true;
      this.game.rightItem = this.game.accountField.action;
      // Swaps y values so that the account field always ends up above the password field before
      // positions are reset.
      if (this.game.accountField.y > this.game.passwordField.y) {
         int tempY = this.game.passwordField.y;
         this.game.passwordField.y = this.game.accountField.y;
         this.game.accountField.y = tempY;
      }

      this.game.resetFieldPositions();
   }
}
