package unnamed;

public final class SubmitFormAction implements Action
{

  SubmitFormAction(GardenScreen screen)
  {
    this.screen = screen;
  }
  
  public final void run()
  {
    GameCanvas.resources.open("", new SubmitNumberAction(this), 1);
    GameCanvas.resources.show();
  }

  
  final GardenScreen screen;
  
}
