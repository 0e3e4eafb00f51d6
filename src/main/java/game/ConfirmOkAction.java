package game;

import game.main.SkyGardenMidlet;

public final class ConfirmOkAction implements Action {
   private ConfirmShowAction owner;

   ConfirmOkAction(ConfirmShowAction owner) {
      this.owner = owner;
   }

   public final void onAction() {
      TextRow row = (TextRow)ItemListPopup.getInstance().getSelectedItem();
      Card card = row;
      SkyGardenMidlet.selectedValue = row.text;
      SkyGardenMidlet.selectedId = card.objectId;
      ItemListPopup.getInstance().dismiss();
      Settings.getInstance().connected = false;
      GameScreen.login(this.owner.game);
   }
}
