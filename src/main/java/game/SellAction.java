package game;

import game.main.GameScreen;

public final class SellAction implements Callback {
    private InventoryMenu owner;

    SellAction(InventoryMenu menu) {
        this.owner = menu;
    }

    public final void execute() {
        if (owner.screen.selectedIndex >= 0 && owner.screen.selectedIndex < owner.screen.items[owner.screen.tab].size()) {
            owner.screen.close();
            Card card = (InventoryItem) owner.screen.items[owner.screen.tab].elementAt(owner.screen.selectedIndex);
            switch (owner.screen.tab) {
                case 0:
                    InputScreen.getInstance().itemId = 1;
                    break;
                case 1:
                    InputScreen.getInstance().itemId = 0;
                    break;
                case 2:
                    InputScreen.getInstance().itemId = 3;
                    break;
                case 3:
                    InputScreen.getInstance().itemId = 2;
                    break;
                case 4:
                    InputScreen.getInstance().itemId = 5;
                    break;
                case 5:
                    InputScreen.getInstance().itemId = 4;
                    break;
                case 6:
                    InputScreen.getInstance().itemId = 7;
                    break;
            }
            if (InputScreen.getInstance().itemId == 2 || InputScreen.getInstance().itemId == 5 || InputScreen.getInstance().itemId == 4) {
                GameScreen.showMessage("Vật phẩm này không thể bán");
                return;
            }
            InputScreen.getInstance().itemName = card.name;
            InputScreen.getInstance().category = card.objectId;
            InputScreen.getInstance().show();
        } else {
            GameScreen.showMessage("Vui lòng chọn vật phẩm");
        }
    }
}
