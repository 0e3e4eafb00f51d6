/*
 * Callback that shows a two-option menu, "Nam" and "Nữ", whose actions write the choice into the
 * friend search screen's gender row.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class GenderChoiceMenu implements Callback {

   /**
    * Package-visible so the two search actions can reach the screen.
    */
   final FriendSearchScreen screen;


   GenderChoiceMenu(FriendSearchScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Vector options = new Vector();
      options.addElement(new MenuItem("Nam", new SearchMaleAction(this)));
      options.addElement(new MenuItem("Nữ", new SearchFemaleAction(this)));
      GameScreen.intro.show(options, 1);
   }
}
