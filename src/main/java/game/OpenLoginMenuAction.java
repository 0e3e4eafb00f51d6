/*
 * Callback that opens the login screen's menu when run.
 */
package game;

public final class OpenLoginMenuAction implements Callback {
	
	private LoginScreen screen;

	OpenLoginMenuAction(LoginScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		this.screen.showMenu();
	}
}
