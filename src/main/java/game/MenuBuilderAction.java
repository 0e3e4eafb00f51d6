/*
 * Callback that opens the shared intro menu with two entries, update and find-table. Each entry
 * gets this action so it can reach the board list screen.
 */
package game;

import game.main.GameScreen;

import java.util.Vector;

public final class MenuBuilderAction
    implements Callback
{

    MenuBuilderAction(BoardListScreen inventory)
    {
        parent = inventory;
    }

    public final void execute()
    {
        Vector vector = new Vector();
        vector.addElement(new MenuItem("Cập nhật", new UpdateInfoAction(this)));
        vector.addElement(new MenuItem("Tìm bàn chơi", new ConfirmPurchaseAction(this)));
        GameScreen.intro.show(vector, 0);
    }

    final BoardListScreen parent;
}
