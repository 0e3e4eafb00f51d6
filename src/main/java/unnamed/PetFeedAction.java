/*
 * Action that puts the garden's animals into the shared list dialog, with a "Cho ăn" button that
 * goes on to confirm feeding the chosen one. When there are no animals, it shows a confirm telling
 * the player to buy one at the shop, and that confirm's action goes back to panel 3.
 */
package unnamed;

import main.GameCanvas;

public final class PetFeedAction implements Action {
    final FarmMenuAction ownerScreen;
    PetFeedAction(final FarmMenuAction ownerScreen) {
        super();
        this.ownerScreen = ownerScreen;
    }

    @Override
    public void execute() {
        final FarmMenuAction ownerScreen = this.ownerScreen;
        final GardenScreen owner = ownerScreen.owner;
        if (owner.animals.size() > 0) {
            final Button closeButton = new Button("Cho ăn", new PetFeedConfirmAction(this));
            final FarmMenuAction ownerScreen2 = this.ownerScreen;
            ListDialog.getInstance().setItems(ownerScreen2.owner.animals);
            ListDialog.getInstance().open("Vật nuôi", closeButton, null, null);
        }
        else {
            GameCanvas.showConfirm("Vui lòng mua tại cửa hàng", new PetBackAction(this));
        }
    }
}
