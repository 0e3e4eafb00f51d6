/*
 * Action that opens a menu with one button per entry in ItemStore's items0, each bound to a
 * ServerSelectAction for that item. The menu is centred horizontally near the bottom of the
 * screen; if the list is empty, a confirm dialog wired to NavigateAction is shown instead.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ListServersAction implements Action
{

  ListServersAction(GardenScreen screen)
  {
    this.screen = screen;
  }
  
  public final void execute()
  {
    Vector items = new Vector();
    int itemCount = ItemStore.getInstance().items0.size();
    for(int i = 0; i < itemCount; i++)
    {
      CropItem item = (CropItem)ItemStore.getInstance().items0.elementAt(i);
      // Example: an item named Rose with count 3 is labelled Rose(3).
      items.addElement(new ItemButton(this, new StringBuffer(
          String.valueOf(item.name)).append("(").append(item.count).append(")").toString(),
          new ServerSelectAction(this, item), item));
    }
    
    if(items.size() > 0)
    {
      GameCanvas.menu.showAt(items, GameCanvas.centerX,  GameCanvas.screenHeight - GameCanvas.margin - 65, 32);
    } 
    else
    {
      GameCanvas.showConfirm("", new NavigateAction(this));
    }
  }
  
  /**
   * Read by ServerSelectAction to get the cursor position.
   */
  final GardenScreen screen;
  
}
