/*
 * Confirms a password for the entry picked by CheckPasswordAction. It shows a waiting notice and
 * sends the list mode, entry id and the typed text. The dialog is closed only after the text has
 * been read from its input.
 */
package unnamed;

import main.GameCanvas;

public final class PasswordConfirmAction2 implements Action {

   private CheckPasswordAction checkAction;
   private final Account account;


   PasswordConfirmAction2(CheckPasswordAction checkAction, Account account) {
      this.checkAction = checkAction;
      this.account = account;
   }

   public final void execute() {
      GameCanvas.showWaiting("Game Portal \n www.playportal.example");
      PacketSender.getInstance().sendThreeStrings(this.checkAction.listScreen.mode, this.account.id, GameCanvas.resources.input.getText());
      GameCanvas.closeDialog();
   }
}
