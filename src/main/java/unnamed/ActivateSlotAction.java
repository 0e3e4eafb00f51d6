/*
 * Marks the item slot under the garden screen's second cursor as selected, turns on move mode, and
 * records that cursor index as the last one used.
 */
package unnamed;

public final class ActivateSlotAction implements Action {

   private GardenScreen screen;


   ActivateSlotAction(GardenScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.itemSlots[this.screen.cursorIndex[1]].selected = true;
      GardenScreen.setMoveMode(this.screen, true);
      this.screen.lastCursor = this.screen.cursorIndex[1];
   }
}
