/*
 * Action that shows a waiting message and sends the byte value 0 through PacketSender.
 */
package unnamed;

import main.GameCanvas;

public final class SetModeZeroAction implements Action
{

  SetModeZeroAction(LuckyWheelScreen screen)
  {
  }

  public final void execute()
  {
    GameCanvas.showWaiting("Play Hub \n www.playhub.example");
    PacketSender.getInstance().sendByteH(0);
  }

}
