package unnamed;

public final class SetModeZeroAction implements Action
{

  SetModeZeroAction(LuckyWheelScreen screen)
  {
  }

  public final void run()
  {
    GameCanvas.showWaiting("Play Hub \n www.playhub.example");
    PacketSender.getInstance().sendByteH(0);
  }

}
