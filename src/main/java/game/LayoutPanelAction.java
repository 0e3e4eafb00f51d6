package game;

import game.main.GameScreen;

import java.util.Vector;

public final class LayoutPanelAction implements Callback {
	private GardenScreen owner;

	LayoutPanelAction(GardenScreen owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		Vector items;
		(items = new Vector<Object>()).addElement(GardenScreen.getActionButton(owner));

		items.addElement(this.owner.shopButton);

		items.addElement(this.owner.storageButton);
		items.addElement(GardenScreen.getMiniGameButton(owner));
		items.addElement(GardenScreen.getProfileButton(owner));
		items.addElement(GardenScreen.getFriendsButton(owner));
	
		GameScreen.intro
				.arrange(items, GameScreen.centerX, GameScreen.screenHeight - GameScreen.topMargin - 65, 32);
	}
}
