/*
 * Hides the list dialog and, if a player is still selected in it, opens a chat with that player's
 * id, name and avatar over the current scene. The menu index returns to 0 either way.
 */
package unnamed;

import main.GameCanvas;

public final class ResetSelectionAction implements Action {

   ResetSelectionAction(GardenScreen screen) {
   }

   public final void execute() {
      ListDialog.getInstance().hide();
      ChatScreen.getInstance();
      PlayerInfo player;
      if((player = (PlayerInfo)ListDialog.getInstance().getSelected()) != null) {
         ChatScreen.getInstance().setPartner(player.id, player.name, player.avatar);
         ChatScreen.getInstance().show(GameCanvas.currentScene);
      }

      BaseScreen.menuIndex = 0;
   }
}
