/*
 * Callback that uses the popup's selected row as the server: the row text becomes the host and its
 * object id the port. It then closes the popup, marks the client disconnected and resubmits
 * registration.
 */
package game;

import game.main.SkyGardenMidlet;

public final class ProceedAction implements Callback {
    private ConfirmAction parent;

    ProceedAction(ConfirmAction parent) {
        this.parent = parent;
    }

    @Override
    public final void execute() {
        TextRow selectedItem = (TextRow) ItemListPopup
                .getInstance().getSelectedItem();
        Card card = selectedItem;
        SkyGardenMidlet.serverHost = selectedItem.text;
        SkyGardenMidlet.serverPort = card.objectId;
        ItemListPopup.getInstance().dismiss();
        NetworkClient.getInstance().connected = false;
        this.parent.parent.submitRegistration();
    }
}
