/*
 * Joins the room entry selected in the shared board list. A password-protected entry opens a
 * password prompt whose confirm action, PasswordConfirmAction2, sends the typed password.
 * Otherwise it shows a waiting notice and sends the list mode, entry id and an empty password at
 * once.
 */
package unnamed;

import main.GameCanvas;

public final class CheckPasswordAction implements Action {

   final BoardListScreen listScreen;


   CheckPasswordAction(BoardListScreen listScreen) {
      this.listScreen = listScreen;
   }

   public final void execute() {
      Account account;
      if((account = (Account)BoardListScreen.getInstance().getSelectedItem()).hasPassword) {
         GameCanvas.resources.open("Mật khẩu", new PasswordConfirmAction2(this, account), 0);
         GameCanvas.resources.show();
      } else {
         GameCanvas.showWaiting("Game Portal \n www.playportal.example");
         PacketSender.getInstance().sendThreeStrings(this.listScreen.mode, account.id, "");
      }
   }
}
