/*
 * Runs on a background thread to fetch the item list; an IOException is printed and otherwise
 * ignored.
 */
package game;

import java.io.IOException;

public final class ReconnectRetryTask implements Runnable {
	ReconnectRetryTask(StartReconnectAction action) {
	}

	@Override
	public void run() {
		try {
			LoginScreen.fetchItemList();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
