/*
 * Opens a two-option menu: the first runs NameAction and the second writes the female label
 * through GenderFemaleAction. owner is package-visible so both actions can reach the screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class GenderMenu implements Action
{
	final PasswordScreen owner;

	GenderMenu(PasswordScreen owner)
	{
		this.owner = owner;
	}

	public final void execute()
	{
		Vector options;
		(options = new Vector()).addElement(new Button("Nam", new NameAction(this)));
		options.addElement(new Button("Nữ", new GenderFemaleAction(this)));
		GameCanvas.menu.setOptions(options, 1);
	}
}
