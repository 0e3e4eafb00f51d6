/*
 * Action that delegates to GameCanvas.closeDialog when executed.
 */
package main;

import unnamed.Action;

public final class CloseDialogAction implements Action {
	CloseDialogAction() {
	}

	public final void execute() {
		GameCanvas.closeDialog();
	}
}
