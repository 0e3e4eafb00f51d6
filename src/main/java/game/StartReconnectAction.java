/*
 * Shows the wait screen and runs ReconnectRetryTask on a new thread, so the fetch runs off the
 * caller's thread.
 */
package game;

import game.main.GameScreen;

public final class StartReconnectAction implements Callback {
	StartReconnectAction(LoginScreen screen) {
	}

	@Override
	public void execute() {
		GameScreen.showWait("Thế Giới Game Mobile \n www.playzone.example");
		(new Thread(new ReconnectRetryTask(this))).start();
	}
}
