/*
 * Callback that sends the owner's first cursor value paired with -1 through the packet sender.
 */
package game;

public final class ItemUseAction implements Callback {
   private Game owner;

   ItemUseAction(Game owner) {
      this.owner = owner;
   }

   public final void execute() {
      PacketSender.getInstance().sendPairShorts(this.owner.cursor[0], -1);
   }
}
