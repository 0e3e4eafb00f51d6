/*
 * Sends RoomScreen.roomId through the packet sender's sendShortL when run.
 */
package unnamed;

public final class LeaveChatAction implements Action {
   LeaveChatAction(PacketHandler3 handler) {
   }

   public final void execute() {
      PacketSender.getInstance().sendShortL(RoomScreen.roomId);
   }
}
