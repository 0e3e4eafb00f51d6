/*
 * Confirm callback that sends the collect-all packet, then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

public final class LoanConfirmAction implements Action {

    LoanConfirmAction(final LoanRequestAction loanRequestAction) {
    }

    public final void execute() {
        PacketSender.getInstance().sendCollectAll();
        GameCanvas.dialog = null;
    }
}
