/*
 * Sends a request packet, then asks the runtime to run garbage collection.
 */
package unnamed;

public final class CleanupAction implements Action {

   private BoardListScreen owner;

   CleanupAction(BoardListScreen owner) {
      this.owner = owner;
   }

   public final void execute() {
      PacketSender.getInstance().sendRequestQ();
      System.gc();
   }
}
