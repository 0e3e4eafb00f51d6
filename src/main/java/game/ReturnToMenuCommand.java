/*
 * Callback that reopens the garden's seed menu with arguments 1 and 0, then closes the current
 * dialog.
 */
package game;

import game.main.GameScreen;

public final class ReturnToMenuCommand implements Callback {
	ReturnToMenuCommand(PurchaseMenu menu) {
		this.menu = menu;
	}

	public final void execute() {
		menu.garden.openSeedMenu(1, 0);
		GameScreen.closeDialog();
	}

	private PurchaseMenu menu;
}
