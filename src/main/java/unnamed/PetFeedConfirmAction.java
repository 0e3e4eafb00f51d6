/*
 * Action that shows a waiting message, then takes the animal chosen in the list dialog, cast to
 * MovingPlayer. If that animal is marked selected it sends a feed request with its id; otherwise
 * it reports that the animal is already full.
 */
package unnamed;

import main.GameCanvas;

public final class PetFeedConfirmAction implements Action {
    PetFeedConfirmAction(final PetFeedAction feedAction) {
        super();
    }

    @Override
    public void execute() {
        GameCanvas.showWaiting("Cổng Trò Chơi Mẫu \n www.portal.example");
        final MovingPlayer movingPlayer = (MovingPlayer) ListDialog.getInstance().getSelected();
        final RecordBase record = movingPlayer;
        if (movingPlayer.selected) {
            PacketSender.getInstance().sendFeedAnimal(record.id);
        }
        else {
            GameCanvas.showMessage("Vật nuôi đã no!");
        }
    }
}
