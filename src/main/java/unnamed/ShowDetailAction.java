/*
 * Action that, when the list dialog has entries, closes it and opens the selected player's info
 * screen, or shows a message if nothing is selected; an empty list does nothing.
 */
package unnamed;

import main.GameCanvas;

public final class ShowDetailAction implements Action
{

  ShowDetailAction(GardenScreen screen)
  {
  }
  
  public final void execute()
  {
    if(ListDialog.getInstance().size() > 0){
        ListDialog.getInstance().close();
        PlayerInfo player = (PlayerInfo)ListDialog.getInstance().getSelected();
            if(player != null){
                PlayerInfoScreen.getInstance().open(player);
            }
            else {
                GameCanvas.showMessage("Không có thông tin");
            }
    }
    
  }
  
}
