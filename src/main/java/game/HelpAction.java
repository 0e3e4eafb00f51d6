/*
 * Callback that sends byte opcode 3 through PacketSender and shows a wait message; the garden
 * argument is ignored.
 */
package game;

import game.main.GameScreen;

public final class HelpAction implements Callback {

   HelpAction(Game garden) {}

   public final void execute() {
      PacketSender.getInstance().sendByteOpK(3);
      GameScreen.showWait("Demo Studio \n www.demo-studio.example");
   }
}
