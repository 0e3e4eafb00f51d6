/*
 * Action that opens a four-button menu whose buttons run EnterGameAction2, OpenLoginAction,
 * OpenGuestAction and ResetStateAction, in that order. Each child action is given this object and
 * reaches the garden screen through its screen field.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ShowMenuAction2 implements Action
{

  /**
   * Read by the child actions to reach the screen's tab and lists.
   */
  final GardenScreen screen;

  ShowMenuAction2(GardenScreen screen)
  {
    this.screen = screen;
  }

  public final void execute()
  {
    Vector items = new Vector();



    items.addElement(new Button("",
                                new EnterGameAction2(this)));
    items.addElement(new Button("",
                                new OpenLoginAction(this)));
    Button mode1 = new Button("",
                              new OpenGuestAction(this));
    Button mode2 = new Button("",
                              new ResetStateAction(this));

    items.addElement( (Object) mode1);
    items.addElement( (Object) mode2);
    GameCanvas.menu.show(items, 0);
  }

}
