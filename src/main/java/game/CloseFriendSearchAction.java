/*
 * Callback that closes a FriendSearchScreen by calling its onHide.
 */
package game;

public final class CloseFriendSearchAction implements Callback {

   private FriendSearchScreen screen;


   CloseFriendSearchAction(FriendSearchScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.onHide();
   }
}
