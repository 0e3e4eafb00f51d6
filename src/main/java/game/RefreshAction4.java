package game;

public final class RefreshAction4 implements Action {
   private ItemShopScreen screen;

   RefreshAction4(ItemShopScreen screen) {
      this.screen = screen;
   }

   public final void onAction() {
      this.screen.close();
   }
}
