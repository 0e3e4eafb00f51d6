package game;

public final class SendItemAction implements Action {
   private PlayerListScreen owner;
   private final BattleActor item;

   SendItemAction(PlayerListScreen owner, BattleActor item) {
      this.owner = owner;
      this.item = item;
   }

   public final void onAction() {
      GameServer.getInstance().sendIntAndShort(this.owner.owner.selection[0], this.item.objectId);
   }
}
