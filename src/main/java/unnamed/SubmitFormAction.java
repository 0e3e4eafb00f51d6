/*
 * Action that opens the shared text-input dialog with argument 1, with SubmitNumberAction as its
 * handler, and then shows it.
 */
package unnamed;

import main.GameCanvas;

public final class SubmitFormAction implements Action
{

  SubmitFormAction(GardenScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    GameCanvas.resources.open("", new SubmitNumberAction(this), 1);
    GameCanvas.resources.show();
  }

  
  final GardenScreen screen;
  
}
