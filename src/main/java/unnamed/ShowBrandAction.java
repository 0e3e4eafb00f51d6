package unnamed;

public final class ShowBrandAction implements Action
{

  ShowBrandAction(GardenScreen screen1)
  {
  }
  
  public final void run()
  {
    GameCanvas.showWaiting("Play Hub \n www.playhub.example");
    PacketSender.getInstance().sendSync();
  }
  
}
