/*
 * Callback that writes "Nữ" into row 3 of the search screen reached through its GenderChoiceMenu;
 * SearchAction maps this to gender 0.
 */
package game;

public final class SearchFemaleAction implements Callback {

   private GenderChoiceMenu cbAttrs;


   SearchFemaleAction(GenderChoiceMenu cbAttrs) {
      this.cbAttrs = cbAttrs;
   }

   public final void execute() {
      FriendSearchScreen.getRows(this.cbAttrs.screen)[3].setText("Nữ");
   }
}
