/*
 * Opens a two-option menu for the friend search screen, handing this menu to GenderMaleAction and
 * GenderFemaleAction2. owner is package-visible so those actions can reach the screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ProfileGenderMenu implements Action
{
	final FriendSearchScreen owner;

	ProfileGenderMenu(FriendSearchScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		Vector options = new Vector();
		options.addElement(new Button("Nam", new GenderMaleAction(this)));
		options.addElement(new Button("Nữ", new GenderFemaleAction2(this)));
		GameCanvas.menu.setOptions(options, 1);
	}
}
