/*
 * Starts the collect-all flow and asks for confirmation before the confirm callback sends the
 * request.
 */
package unnamed;

import main.GameCanvas;

public final class LoanRequestAction implements Action {

    private GardenScreen owner;

    LoanRequestAction(final GardenScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        // With no non-empty plot slots, only a notice is shown and no cost prompt appears.
        if (GardenScreen.collectNonEmptyIds(this.owner.plotSlots).size() < 1) {
            GameCanvas.showMessage("Chưa có tiền để lượm");
            return;
        }
        GameCanvas.showConfirm("Lượm tiền toàn bộ sẽ mất 1 Dina,bạn có đồng ý không?", new LoanConfirmAction(this));
    }
}
