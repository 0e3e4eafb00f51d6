/*
 * Callback that empties the battle's middle and right softkey items, sends the current room and
 * player ids, then closes the open dialog.
 */
package game;

import game.main.GameScreen;

public final class ClearDataCommand implements Callback {
	ClearDataCommand(CardBattle battle) {
		this.battle = battle;
	}

	public final void execute() {
		battle.middleItem = null;
		battle.rightItem = null;
		PacketSender.getInstance().sendPairShortsM(RoomScreen.roomId, RoomScreen.playerId);
		GameScreen.closeDialog();
	}

	private CardBattle battle;
}
