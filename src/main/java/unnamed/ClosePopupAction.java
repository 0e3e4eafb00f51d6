/*
 * Action that only closes whatever dialog is currently open.
 */
package unnamed;

import main.GameCanvas;

public final class ClosePopupAction implements Action {

	ClosePopupAction(RewardChoiceAction parent) {
	}

	public final void execute() {
		GameCanvas.closeDialog();
	}
}
