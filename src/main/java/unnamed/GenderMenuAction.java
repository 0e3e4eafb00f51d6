/*
 * Opens a two-entry menu in which "Nam" runs ChooseNameAction and "Nữ" runs SetGenderAction; both
 * reach the screen through this object's screen field.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class GenderMenuAction
	implements Action
{

	final FriendInfoScreen screen;

	GenderMenuAction(FriendInfoScreen friendinfoscreen)
	{
		screen = friendinfoscreen;
	}

	public final void execute()
	{
		Vector vector = new Vector();
		vector.addElement(new Button("Nam", new ChooseNameAction(this)));
		vector.addElement(new Button("Nữ", new SetGenderAction(this)));
		GameCanvas.menu.show(vector, 1);
	}
}
