/*
 * Action that resets the battle screen's slot states, refreshes the screen, and then clears its
 * selection to -1.
 */
package unnamed;

public final class ResetScreenAction implements Action
{

  ResetScreenAction(BattleScreen battle)
  {
    this.screen = battle;
  }
  
  public final void execute()
  {
    this.screen.resetSlotStates();
    this.screen.refresh();
    this.screen.selectedIndex = -1;
  }
  
  private BattleScreen screen;

}
