/*
 * Action that closes the PlayerInfoScreen it was created with.
 */
package unnamed;

public final class ScreenRefreshAction implements Action {
	private PlayerInfoScreen screen;

	ScreenRefreshAction(PlayerInfoScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		this.screen.close();
	}
}
