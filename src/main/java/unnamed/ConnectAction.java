/*
 * Submits a card top-up with the user name, card type, serial number and first field text, then
 * closes the top-up screen and shows the waiting screen.
 */
package unnamed;

import main.GameCanvas;
import main.SkyGardenMidlet;

// Card connect action
public final class ConnectAction implements Action {
    
    private CardTopUpListener owner;
    private final String name;
    
    ConnectAction(CardTopUpListener connectionScreen, String serialNumber) {
        this.owner = connectionScreen;
        this.name = serialNumber;
    }
    
    public final void execute() {
        // sendStringShortStrings writes its last two arguments swapped, so the first field's text
        // goes out before the serial number.
        PacketSender.getInstance().sendStringShortStrings(SkyGardenMidlet.dataStore.userName, CardTopUpScreen.getCardType(owner.screen), name, CardTopUpScreen.getItems(owner.screen)[0].getText());
        owner.screen.close();
        GameCanvas.showWaiting("Thế Giới Game Mobile \n www.gameworld.example");
    }
}
