/*
 * Seed-menu action that asks the server to plant this item in the garden plot at cursorIndex[0],
 * reached through ShopListAction.owner.
 */
package unnamed;

public final class BuyPlantAction implements Action {
   private ShopListAction  owner;
   private final DecorationItem plant;

   BuyPlantAction(ShopListAction owner, DecorationItem plant) {
      this.owner = owner;
      this.plant = plant;
   }

   public final void execute() {
      PacketSender.getInstance().sendPlantSeed(this.owner.owner.cursorIndex[0], this.plant.id);
   }
}
