/*
 * Action that closes the current dialog and does nothing else.
 */
package unnamed;

import main.GameCanvas;

public final class DismissAction implements Action {

	DismissAction(MessageDialog dialog) {
	}

	public final void execute() {
		GameCanvas.closeDialog();
	}
}
