package game;

public final class SyncStateAction implements Callback {
	private GardenScreen owner;

	SyncStateAction(GardenScreen owner) {
		super();
		this.owner = owner;
	}

	public final void run() {
		this.owner.primaryButton = GardenScreen.getFeatureButton(this.owner);
		this.owner.activeButton = GardenScreen.getSelectButton(this.owner);
	}
}
