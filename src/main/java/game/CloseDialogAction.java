package game;

import game.main.GameScreen;

public final class CloseDialogAction implements Action {
	CloseDialogAction(QuestRewardAction owner) {
	}

	public final void run() {
		GameScreen.closeDialog();
	}
}
