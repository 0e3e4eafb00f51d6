package game;

public final class ResetStateCommand implements Callback {
	ResetStateCommand(CardBattle battle) {
		this.battle = battle;
	}

	public final void execute() {
		battle.resetSlots();
		battle.clearSelection();
		battle.selectedSlot = -1;
	}

	private CardBattle battle;
}
