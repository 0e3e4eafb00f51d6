/*
 * Flips the login screen's rememberLogin flag each time it runs.
 */
package game;

public final class ToggleFlagAction implements Callback {
	private LoginScreen screen;

	ToggleFlagAction(LoginScreen screen) {
		this.screen = screen;
	}

	@Override
	public void execute() {
		if (this.screen.rememberLogin) {
			this.screen.rememberLogin = false;
		} else {
			this.screen.rememberLogin = true;
		}
	}
}
