package game;

public final class SendItemAction implements Callback {
   private PlayerListScreen owner;
   private final BattleActor item;

   SendItemAction(PlayerListScreen owner, BattleActor item) {
      this.owner = owner;
      this.item = item;
   }

   public final void execute() {
      // Sends the currently selected plot index together with the item's id.
      PacketSender.getInstance().sendPairShorts(this.owner.owner.cursor[0], this.item.objectId);
   }
}
