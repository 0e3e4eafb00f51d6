/*
 * Asks the server to open the shop by calling sendOpenShop with 1.
 */
package unnamed;

public final class ShopOpenAction implements Action {

   ShopOpenAction(final GardenScreen owner) {
   }

   public final void execute() {
      PacketSender.getInstance().sendOpenShop(1);
   }
}
