/*
 * Action that shows a waiting message and sends the byte value 1 through PacketSender.
 */
package unnamed;

import main.GameCanvas;

public final class SetModeOneAction implements Action
{

  SetModeOneAction(LuckyWheelScreen screen)
  {
  }

  public final void execute()
  {
    GameCanvas.showWaiting("Play Hub \n www.playhub.example");
    PacketSender.getInstance().sendByteH(1);
  }

}
