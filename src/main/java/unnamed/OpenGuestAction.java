/*
 * Action that switches the garden screen's ranking list to tab 0 and does nothing if that tab is
 * already current.
 */
package unnamed;

import main.GameCanvas;

public final class OpenGuestAction implements Action
{

  OpenGuestAction(ShowMenuAction2 action)
  {
    menu = action;
  }
  
  public final void execute()
  {
      if(menu.screen.currentTab != 0){
              // A cached list is shown at once; otherwise the dialog closes, a waiting message
              // appears, and currentTab is set before the tab is requested through PacketSender.
              if(ItemStore.getInstance().extraListL != null){
                menu.screen.onRankList(ItemStore.getInstance().extraListL);
              }
              else {
                  ListDialog.getInstance().close();
                  GameCanvas.showWaiting("Play Hub \n www.playhub.example");
                  menu.screen.currentTab = 0;
                  PacketSender.getInstance().sendShortValue(menu.screen.currentTab);
              }

      }
  }

  private ShowMenuAction2 menu;
}
