/*
 * Action that sends the owning garden screen's cursor position and the chosen item's id through
 * PacketSender.
 */
package unnamed;

public final class ServerSelectAction implements Action
{

  ServerSelectAction(ListServersAction listSrvAction, CropItem item)
  {
    this.owner = listSrvAction;
    this.item = item;
  }
  
  public final void execute()
  {
    PacketSender.getInstance().sendShortPairG(owner.screen.cursorIndex[0], item.id);
  }
  
  private final CropItem item;
  private ListServersAction owner;

}
