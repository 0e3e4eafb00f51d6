/*
 * Shows a notice, then sends the target id held by the parent of the main menu action it was
 * created with.
 */
package unnamed;

import main.GameCanvas;

public final class OpenChatAction implements Action {

   private ShowMainMenuAction chatScreen;

   OpenChatAction(ShowMainMenuAction chatScreen) {
      this.chatScreen = chatScreen;
   }

   public final void execute() {
      GameCanvas.showMessage("Game Portal \n www.playportal.example");
      PacketSender.getInstance().sendIntAndShortM(this.chatScreen.parent.targetId);
   }
}
