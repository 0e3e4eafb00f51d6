/*
 * Shows a wait screen, then takes the item selected in ItemListPopup, which must be a WanderingPet
 * for the cast to succeed. If the pet is hungry it sends a feed request with its objectId;
 * otherwise it shows a message.
 */
package game;

import game.main.GameScreen;

public final class FeedPetAction implements Callback {

    FeedPetAction(PetShopAction ps) {
    }

    public final void execute() {
        GameScreen.showWait("Sample Portal \n www.sample-portal.example");
        WanderingPet pet = (WanderingPet) ItemListPopup.getInstance().getSelectedItem();
        Card obj = pet;
        if (pet.hungry) {
            PacketSender.getInstance().feedPet(obj.objectId);
        } else {
            GameScreen.showMessage("Vật nuôi đã no!");
        }
    }
}
