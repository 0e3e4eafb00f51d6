/*
 * Shows the shop's action menu through GameScreen.intro with argument 1; the three entries are
 * gift to a friend, sell an item, and close.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class MainMenuAction implements Callback {
	final ShopScreen screen;

	MainMenuAction(ShopScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		Vector menu;
		(menu = new Vector<MenuItem>()).addElement(new MenuItem("Tặng bạn bè", new GiftAction(this)));
		menu.addElement(new MenuItem("Bán vật phẩm", new SellAction(this)));
		menu.addElement(new MenuItem("Đóng", new CloseAction(this)));
		GameScreen.intro.show(menu, 1);
	}
}
