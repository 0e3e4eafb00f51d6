/*
 * Despite its name, this opens the friend list. It sets Game.friendListMode to 0, then hands the
 * cached SessionManager friends to onFriendListLoaded, or, when none are cached, shows a wait
 * message and requests the list.
 */
package game;

import game.main.GameScreen;

public final class OpenShopAction implements Callback {

   private Game garden;


   OpenShopAction(Game garden) {
      this.garden = garden;
   }

   public final void execute() {
      Game.friendListMode = 0;
      if(SessionManager.getInstance().friends == null) {
         GameScreen.showWait("Demo Studio \n www.demo-studio.example");
         PacketSender.getInstance().requestFriendList();
      } else {
         this.garden.onFriendListLoaded(SessionManager.getInstance().friends);
      }
   }
}
