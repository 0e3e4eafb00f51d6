/*
 * A locked panel is unlocked and the shared panel's quantity is reset to 1; an unlocked panel is
 * hidden instead.
 */
package unnamed;

public final class ToggleFlagAction implements Action {
   private ShopPanel owner;

   ToggleFlagAction(ShopPanel owner) {
      this.owner = owner;
   }

   public final void execute() {
      ShopPanel panel;
      if((panel = this.owner).locked) {
         panel = this.owner;
         panel.locked = false;
         ShopPanel.getInstance().quantity = 1;
      } else {
         panel = this.owner;
         panel.onHide();
      }
   }
}
