/*
 * Action that closes the list dialog and opens a chat with the selected player, recording the
 * current scene as the chat's return scene; BaseScreen.mode is reset to 0 in either case.
 */
package unnamed;

import main.GameCanvas;

public final class ReloadSelectionAction implements Action
{

  ReloadSelectionAction(GardenScreen screen1)
  {
  }
  
  public final void execute()
  {
    ListDialog.getInstance().close();
    PlayerInfo player = (PlayerInfo)ListDialog.getInstance().getSelected();
    if(player != null)
    {
      ChatScreen.getInstance().openChat(player.id, player.name, player.avatarId);
      ChatScreen.getInstance().setReturnScene(GameCanvas.currentScene);
    }
    BaseScreen.mode = 0;
  }
  
}
