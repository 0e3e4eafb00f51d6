/*
 * Opens the seed menu at position 0, 0.
 */
package game;

public final class ResetPositionAction implements Callback {
	private Game owner;

	ResetPositionAction(Game owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		this.owner.openSeedMenu(0, 0);
	}
}
