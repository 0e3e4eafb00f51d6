package game;

import game.main.GameScreen;

import java.util.Vector;

public final class MenuBuilderAction
    implements Action
{

    MenuBuilderAction(Inventory inventory)
    {
        parent = inventory;
    }

    public final void perform()
    {
        Vector vector = new Vector();
        vector.addElement(new MenuItem("Cập nhật", new UpdateInfoAction(this)));
        vector.addElement(new MenuItem("Tìm bàn chơi", new ConfirmPurchaseAction(this)));
        GameScreen.intro.showMenu(vector, 0);
    }

    final Inventory parent;
}
