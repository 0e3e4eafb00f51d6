/*
 * Action that sets GameCanvas.dialog to null, the same effect as ClearDialogAction.
 */
package main;

import unnamed.Action;

public final class ResetOverlayAction implements Action {
	ResetOverlayAction() {
	}

	public final void execute() {
		GameCanvas.dialog = null;
	}
}
