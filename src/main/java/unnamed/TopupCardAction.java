/*
 * Handles the top-up method picked in ListDialog. The dialog closes first, and a null selection
 * does nothing more.
 */
package unnamed;

import main.SkyGardenMidlet;

public final class TopupCardAction implements Action {

   TopupCardAction(final GardenScreen owner) {
   }

   public final void execute() {
      final FriendEntry entry = (FriendEntry) ListDialog.getInstance().getSelected();
      ListDialog.getInstance().close();
      if (entry != null) {
         // Substrings are tested in this fixed order on the lower-cased name, and the first match
         // sets its card type and returns. A name containing both "vms" and "vtt" therefore gets
         // type 2.
         final String code = entry.name.toLowerCase();
         if (code.indexOf("vtt") >= 0) {
            CardTopUpScreen.getInstance().setCardType(2);
            return;
         }
         if (code.indexOf("vms") >= 0) {
            CardTopUpScreen.getInstance().setCardType(0);
            return;
         }
         if (code.indexOf("vnp") >= 0) {
            CardTopUpScreen.getInstance().setCardType(1);
            return;
         }
         if (code.indexOf("vtc") >= 0) {
            CardTopUpScreen.getInstance().setCardType(3);
            return;
         }
         if (code.indexOf("fpt") >= 0) {
            CardTopUpScreen.getInstance().setCardType(4);
            return;
         }
         if (code.indexOf("mgc") >= 0) {
            CardTopUpScreen.getInstance().setCardType(5);
            return;
         }
         // No card match means an SMS method: the text is the entry name followed by the player's
         // name, sent to entry.port with success and failure callbacks.
         SkyGardenMidlet.sendSms(new StringBuffer().append(entry.name).append(SkyGardenMidlet.dataStore.name).toString(),
                 entry.port, new SendMessageSuccessAction(this), new SendMessageFailedAction(this));
      }
   }
}
