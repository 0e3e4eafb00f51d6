/*
 * Connects to the server picked in the list dialog: it stores that server's host and port, closes
 * the dialog, marks the client as not connected and runs the login again.
 */
package unnamed;

import main.SkyGardenMidlet;

// Enter game action
public final class EnterGameAction implements Action {
    
    private ConfirmAction2 owner;
    
    EnterGameAction(ConfirmAction2 confirmAction2) {
        this.owner = confirmAction2;
    }
    
    public final void execute() {
        Card selectedCard;
        // The selected list entry must be a Card, otherwise the cast throws ClassCastException.
        SkyGardenMidlet.serverHost = (selectedCard = (Card) ListDialog.getInstance().getSelected()).host;
        SkyGardenMidlet.serverPort = selectedCard.port;
        ListDialog.getInstance().close();
        NetworkClient.getInstance().connected = false;
        owner.screen.doLogin();
    }
}
