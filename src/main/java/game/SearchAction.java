/*
 * Reads the friend search form, sends it as a search command, then closes the screen. Row 0 is the
 * name, rows 1 and 2 are numbers where blank means 0, and row 3 is gender text mapped to 1 for
 * "Nam" and 0 otherwise.
 */
package game;

import game.main.GameScreen;
import game.main.SkyGardenMidlet;

public final class SearchAction implements Callback {

   private FriendSearchScreen screen;


   SearchAction(FriendSearchScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      String firstText = FriendSearchScreen.getRows(this.screen)[1].getText().trim();
      int firstValue = 0;
      if(firstText.compareTo("") != 0) {
         // Integer.parseInt throws NumberFormatException on non-numeric text, and it is not caught
         // here.
         firstValue = Integer.parseInt(firstText);
      }

      String secondText = FriendSearchScreen.getRows(this.screen)[2].getText().trim();
      int secondValue = 0;
      if(secondText.compareTo("") != 0) {
         secondValue = Integer.parseInt(secondText);
      }

      String genderText = FriendSearchScreen.getRows(this.screen)[3].getText();
      int genderCode = genderText.compareTo("Nam") == 0 ? 1 : 0;

      String searchName = FriendSearchScreen.getRows(this.screen)[0].getText().toLowerCase();
      // Lowercasing makes this case-insensitive; searching for the player's own name shows an
      // error and sends nothing.
      if(searchName.compareTo(SkyGardenMidlet.session.name.toLowerCase()) == 0) {
         GameScreen.showMessage("Tên tìm kiếm không hợp lệ");
         return;
      }

      // Sends the name as typed, untrimmed and in its original case.
      PacketSender.getInstance().sendActionCommand(this.screen.selected, FriendSearchScreen.getRows(this.screen)[0].getText(), firstValue, secondValue, genderCode);
      this.screen.onHide();
   }
}
