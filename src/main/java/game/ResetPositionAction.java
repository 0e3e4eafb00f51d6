package game;

public final class ResetPositionAction implements Callback {
	private GardenScreen owner;

	ResetPositionAction(GardenScreen owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		this.owner.openSeedMenu(0, 0);
	}
}
