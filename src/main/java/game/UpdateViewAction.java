package game;

public final class UpdateViewAction implements Callback {
	private Game owner;

	UpdateViewAction(Game owner) {
		super();
		this.owner = owner;
	}

	public final void execute() {
		if (this.owner.primaryButton != Game.getSecondActionButton(this.owner)) {
			this.owner.primaryButton = Game.getSecondActionButton(this.owner);
		}

		Game.getSecondActionButton(this.owner).action.execute();
		if (!this.owner.paused) {
			this.owner.activeButton = Game.getBackButton(this.owner);
		} else {
			this.owner.activeButton = Game.getHomeButton(this.owner);
		}
	}
}
