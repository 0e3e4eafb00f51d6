package game;

public final class RefreshAction4 implements Callback {
   private ItemShopScreen screen;

   RefreshAction4(ItemShopScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.close();
   }
}
