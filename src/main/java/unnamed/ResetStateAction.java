/*
 * Action that resets the garden screen's current tab to -1 and closes the list dialog.
 */
package unnamed;

public final class ResetStateAction implements Action
{

  ResetStateAction(ShowMenuAction2 action)
  {
  }

  public final void execute()
  {
    if(GardenScreen.getInstance().currentTab != -1)
    {
      GardenScreen.getInstance().currentTab = -1;
    }
    ListDialog.getInstance().close();
  }

}
