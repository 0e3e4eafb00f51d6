/*
 * Action that shows a waiting message and then sends a sync packet through PacketSender.
 */
package unnamed;

import main.GameCanvas;

public final class ShowBrandAction implements Action
{

  ShowBrandAction(GardenScreen screen1)
  {
  }
  
  public final void execute()
  {
    GameCanvas.showWaiting("Play Hub \n www.playhub.example");
    PacketSender.getInstance().sendSync();
  }
  
}
