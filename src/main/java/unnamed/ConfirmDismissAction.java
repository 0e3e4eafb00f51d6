/*
 * Confirm callback that sends the exam confirmation packet, then closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

public final class ConfirmDismissAction implements Action {

    ConfirmDismissAction(final ExamConfirmAction examConfirmAction) {
    }

    public final void execute() {
        PacketSender.getInstance().sendExamConfirm();
        GameCanvas.dialog = null;
    }
}
