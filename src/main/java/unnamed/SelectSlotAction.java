/*
 * Sends the garden screen's second cursor index with -1 as the second value.
 */
package unnamed;

public final class SelectSlotAction implements Action {

   private GardenScreen screen;


   SelectSlotAction(GardenScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      PacketSender.getInstance().sendShortPair(this.screen.cursorIndex[1], -1);
   }
}
