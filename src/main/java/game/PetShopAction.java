/*
 * If the owning Game has at least one animal, loads the animals into the shared ItemListPopup
 * before opening it with a FeedPetAction entry. If there are no animals, it shows a confirmation
 * whose accept runs CloseShopAction.
 */
package game;

import game.main.GameScreen;

public final class PetShopAction implements Callback {

    PetShopAction(FarmMenuCommand cmd) {
        this.owner = cmd;
    }

    public final void execute() {
        if (owner.owner.animals.size() > 0) {
            MenuItem item = new MenuItem("Cho ăn", new FeedPetAction(this));
            ItemListPopup.getInstance().setItems(owner.owner.animals);
            ItemListPopup.getInstance().open("Vật nuôi", item, null, null);
        } else {
            GameScreen.showConfirm("Vui lòng mua tại cửa hàng", new CloseShopAction(this));
        }
    }

    final FarmMenuCommand owner;
}
