package game;

public final class RefreshAction6 implements Callback {

   private FriendSearchScreen screen;


   RefreshAction6(FriendSearchScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.onHide();
   }
}
