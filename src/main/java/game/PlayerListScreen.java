package game;

import game.main.GameScreen;

import java.util.Vector;

public final class PlayerListScreen implements Callback {
   final Game owner;

   PlayerListScreen(Game owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector items = new Vector();
      // Each owned entry is listed as name(quantity), so name Lily with quantity 3 shows
      // "Lily(3)".
      int size = SessionManager.getInstance().ownedPots.size();

      for(int i = 0; i < size; ++i) {
         BattleActor actor = (BattleActor)SessionManager.getInstance().ownedPots.elementAt(i);
         items.addElement(new PlayerRowButton(this, new StringBuffer(String.valueOf(actor.name)).append("(").append(actor.quantity).append(")").toString(), new SendItemAction(this, actor), actor));
      }

      // When nothing is owned, a confirm leading to the pot shop is shown instead of an empty
      // list.
      if (items.size() > 0) {
         // The list is anchored at centre x, at screenHeight - topMargin - 65.
         GameScreen.intro.show(items, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
      } else {
         GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new GoToPotShopAction(this));
      }
   }
}
