/*
 * Makes the second action button the middle soft key and runs its action. Then it sets the right
 * key to back, or to home while the game is paused.
 */
package game;

public final class UpdateViewAction implements Callback {
	private Game owner;

	UpdateViewAction(Game owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		if (this.owner.middleItem != Game.getSecondActionButton(this.owner)) {
			this.owner.middleItem = Game.getSecondActionButton(this.owner);
		}

		Game.getSecondActionButton(this.owner).action.execute();
		if (!this.owner.paused) {
			this.owner.rightItem = Game.getBackButton(this.owner);
		} else {
			this.owner.rightItem = Game.getHomeButton(this.owner);
		}
	}
}
