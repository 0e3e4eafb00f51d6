package unnamed;

public final class SetModeOneAction implements Action
{

  SetModeOneAction(LuckyWheelScreen screen)
  {
  }

  public final void run()
  {
    GameCanvas.showWaiting("Play Hub \n www.playhub.example");
    PacketSender.getInstance().sendByteH(1);
  }

}
