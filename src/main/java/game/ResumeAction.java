/*
 * Back action for the shop: if a quantity is being chosen, it leaves that mode and resets quantity
 * to 1; otherwise it exits the shop.
 */
package game;

public final class ResumeAction implements Callback {
	
	private ShopScreen screen;

	ResumeAction(ShopScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		if (this.screen.quantityMode) {
			this.screen.quantityMode = false;
			ShopScreen.getInstance().quantity = 1;
		} else {
			this.screen.onExit();
		}
	}
}
