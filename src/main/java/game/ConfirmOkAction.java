package game;

import game.main.SkyGardenMidlet;

public final class ConfirmOkAction implements Callback {
   private ConfirmShowAction owner;

   ConfirmOkAction(ConfirmShowAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The selected entry must be a TextRow. Its text becomes the host and its objectId becomes
      // the port.
      TextRow row = (TextRow)ItemListPopup.getInstance().getSelectedItem();
      Card card = row;
      SkyGardenMidlet.serverHost = row.text;
      SkyGardenMidlet.serverPort = card.objectId;
      ItemListPopup.getInstance().dismiss();
      // The connection flag is cleared after switching host and port, before the password request
      // starts.
      NetworkClient.getInstance().connected = false;
      LoginScreen.requestForgottenPassword(this.owner.game);
   }
}
