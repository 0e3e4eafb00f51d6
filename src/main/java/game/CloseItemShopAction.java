package game;

public final class CloseItemShopAction implements Callback {
   private ItemShopScreen screen;

   CloseItemShopAction(ItemShopScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      // Closing is left entirely to the item shop screen.
      this.screen.close();
   }
}
