/*
 * Toggles the owning menu: a locked menu is only unlocked, while an unlocked one is hidden.
 */
package unnamed;

public final class ToggleAction implements Action {
   private GiftMenuAction owner;

   ToggleAction(GiftMenuAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      GiftMenuAction menu;
      if((menu = this.owner).owner.locked) {
         menu = this.owner;
         menu.owner.locked = false;
      } else {
         menu = this.owner;
         menu.owner.onHide();
      }
   }
}
