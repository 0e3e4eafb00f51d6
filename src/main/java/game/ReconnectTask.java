/*
 * On a background thread, loads the server list and fetches the item list only when loading
 * returns false.
 */
package game;

import java.io.IOException;

public final class ReconnectTask implements Runnable {
	ReconnectTask(LoginScreen screen) {
	}

	@Override
	public void run() {
		try {
			if (!SessionManager.getInstance().loadServerList()) {
				LoginScreen.fetchItemList();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
