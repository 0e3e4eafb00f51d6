/*
 * Action that leaves the given lucky wheel screen, shows a waiting message and sends a request
 * through PacketSender.
 */
package unnamed;

import main.GameCanvas;

public final class ExitAction implements Action
{

  ExitAction(LuckyWheelScreen screen)
  {
    this.screen = screen;
  }

  public final void execute()
  {
    this.screen.leave();
    GameCanvas.showWaiting("Play Hub \n www.playhub.example");
    PacketSender.getInstance().sendRequestP();
  }

  private LuckyWheelScreen screen;
}
