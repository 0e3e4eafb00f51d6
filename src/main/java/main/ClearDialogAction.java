/*
 * Action that hides the current dialog by setting GameCanvas.dialog to null.
 */
package main;

import unnamed.Action;

public final class ClearDialogAction implements Action {
	ClearDialogAction() {
	}
	public final void perform() {
		GameCanvas.dialog = null;
	}
}
