package game;

public final class UpdateViewAction implements Callback {
	private GardenScreen owner;

	UpdateViewAction(GardenScreen owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		if (this.owner.primaryButton != GardenScreen.getSecondActionButton(this.owner)) {
			this.owner.primaryButton = GardenScreen.getSecondActionButton(this.owner);
		}

		GardenScreen.getSecondActionButton(this.owner).action.run();
		if (!this.owner.paused) {
			this.owner.activeButton = GardenScreen.getBackButton(this.owner);
		} else {
			this.owner.activeButton = GardenScreen.getHomeButton(this.owner);
		}
	}
}
