/*
 * Action that reopens panel 3 of the garden through the owner of the feed action's menu, then
 * closes the current dialog.
 */
package unnamed;

import main.GameCanvas;

public final class PetBackAction implements Action {
    private PetFeedAction owner;
    PetBackAction(final PetFeedAction owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void execute() {
        final PetFeedAction feedAction = this.owner;
        final FarmMenuAction owner = feedAction.ownerScreen;
        owner.owner.showPanel(3, 0);
        GameCanvas.closeDialog();
    }
}
