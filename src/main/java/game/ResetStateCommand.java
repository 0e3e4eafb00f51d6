/*
 * Callback that clears the battle's slots, resets the battle and sets the selected tile to -1 so
 * none is chosen.
 */
package game;

public final class ResetStateCommand implements Callback {
	ResetStateCommand(CardBattle battle) {
		this.battle = battle;
	}

	public final void execute() {
		battle.resetSlots();
		battle.reset();
		battle.selectedTile = -1;
	}

	private CardBattle battle;
}
