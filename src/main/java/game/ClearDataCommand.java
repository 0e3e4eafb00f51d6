package game;

import game.main.GameScreen;

public final class ClearDataCommand implements Callback {
	ClearDataCommand(CardBattle battle) {
		this.battle = battle;
	}

	public final void execute() {
		battle.selectedCards = null;
		battle.selectedTarget = null;
		GameServer.getInstance().sendPairShortsM(FarmScreen.roomId, FarmScreen.playerId);
		GameScreen.closeDialog();
	}

	private CardBattle battle;
}
