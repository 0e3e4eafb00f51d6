/*
 * Action that leaves the lucky wheel screen it was built with.
 */
package unnamed;

public final class CloseAction2 implements Action
{

  CloseAction2(LuckyWheelScreen screen)
  {
    this.screen = screen;
  }

  public final void execute()
  {
    this.screen.leave();
  }

  private LuckyWheelScreen screen;
}
