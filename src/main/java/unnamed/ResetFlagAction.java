/*
 * Action that resets the garden screen's current tab to -1 and then closes the list dialog.
 */
package unnamed;

public final class ResetFlagAction implements Action
{

  ResetFlagAction(FriendMenuCommand friendCommand)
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
