package game;

import game.main.GameCanvas;

import java.util.Vector;

public final class PlayerListScreen implements Action {
   final Game owner;

   PlayerListScreen(Game owner) {
      this.owner = owner;
   }

   public final void onAction() {
      Vector items = new Vector();
      int size = GameData.getInstance().items.size();

      for(int i = 0; i < size; ++i) {
         BattleActor actor = (BattleActor)GameData.getInstance().items.elementAt(i);
         items.addElement(new PlayerRowButton(this, new StringBuffer(String.valueOf(actor.name)).append("(").append(actor.value).append(")").toString(), new SendItemAction(this, actor), actor));
      }

      if (items.size() > 0) {
         GameCanvas.intro.show(items, GameCanvas.centerX, GameCanvas.screenHeight - GameCanvas.commandBarHeight - 65, 32);
      } else {
         GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new CloseShopAction2(this));
      }
   }
}
