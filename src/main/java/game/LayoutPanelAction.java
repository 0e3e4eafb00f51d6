/*
 * Opens the main action menu with six of the game's buttons, centred horizontally, 65 pixels above
 * the bottom margin, passing 32.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class LayoutPanelAction implements Callback {
	private Game owner;

	LayoutPanelAction(Game owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		Vector items;
		(items = new Vector<Object>()).addElement(Game.getActionButton(owner));

		items.addElement(this.owner.shopButton);

		items.addElement(this.owner.storageButton);
		items.addElement(Game.getMiniGameButton(owner));
		items.addElement(Game.getProfileButton(owner));
		items.addElement(Game.getFriendsButton(owner));
	
		GameScreen.intro
				.show(items, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
	}
}
