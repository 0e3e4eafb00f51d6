/*
 * Opens the board list's menu with two entries. The update entry is handled by ShowUpdateAction
 * and the table-search entry by OpenChatAction. Both are built with this action as their owner.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class ShowMainMenuAction implements Action
{
    final BoardListScreen parent;
    
    ShowMainMenuAction(final BoardListScreen boardListScreen) {
        this.parent = boardListScreen;
    }
    
    @Override
    public final void execute() {
        final Vector vector;
        (vector = new Vector()).addElement(new Button("Cập nhật", new ShowUpdateAction(this)));
        vector.addElement(new Button("Tìm bàn chơi", new OpenChatAction(this)));
        GameCanvas.menu.show(vector, 0);
    }
}
