/*
 * Builds and shows the chat screen's option menu. The first entry switches to the icon state
 * through ResetDefaultsAction, and the last closes the screen.
 */
package unnamed;

import java.util.Vector;

import main.GameCanvas;

public final class OptionMenuAction implements Action
{
    final ChatScreen parent;
    
    OptionMenuAction(final ChatScreen chatScreen) {
        this.parent = chatScreen;
    }
    
    @Override
    public final void execute() {
        final Vector vector = new Vector<Button>();
        vector.addElement(new Button("Biểu tượng", new ResetDefaultsAction(this)));
        // The chat screen's extra button is offered only when a tab other than the first is
        // selected.
        if (this.parent.selected != 0) {
            vector.addElement(this.parent.extraButton);
        }
        vector.addElement(new Button("Đóng", new CloseMenuAction(this)));
        GameCanvas.menu.show(vector, 0);
    }
}
