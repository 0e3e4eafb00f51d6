/*
 * Sets the game's middle soft key to the feature button and its right key to select.
 */
package game;

public final class SyncStateAction implements Callback {
	private Game owner;

	SyncStateAction(Game owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		this.owner.middleItem = Game.getFeatureButton(this.owner);
		this.owner.rightItem = Game.getSelectButton(this.owner);
	}
}
