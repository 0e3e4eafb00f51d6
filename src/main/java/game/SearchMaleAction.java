/*
 * Callback that writes "Nam" into row 3 of the search screen reached through its GenderChoiceMenu;
 * SearchAction maps this to gender 1.
 */
package game;

public final class SearchMaleAction implements Callback {

   private GenderChoiceMenu cbAttrs;


   SearchMaleAction(GenderChoiceMenu cbAttrs) {
      this.cbAttrs = cbAttrs;
   }

   public final void execute() {
      FriendSearchScreen.getRows(this.cbAttrs.screen)[3].setText("Nam");
   }
}
