package game;

public final class SyncStateAction implements Callback {
	private Game owner;

	SyncStateAction(Game owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		this.owner.primaryButton = Game.getFeatureButton(this.owner);
		this.owner.activeButton = Game.getSelectButton(this.owner);
	}
}
