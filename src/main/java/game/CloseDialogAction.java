/*
 * Callback that closes whatever dialog GameScreen currently shows.
 */
package game;

import game.main.GameScreen;

public final class CloseDialogAction implements Callback {
	CloseDialogAction(QuestRewardAction owner) {
	}

	public final void execute() {
		GameScreen.closeDialog();
	}
}
