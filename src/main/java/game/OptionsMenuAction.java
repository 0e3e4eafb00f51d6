/*
 * Callback that builds and shows the chat screen's options menu. It holds an icon entry, the
 * screen's close-tab button only when a tab other than index 0 is selected, and a close entry.
 */
package game;

import java.util.Vector;

public final class OptionsMenuAction implements Callback {

    final ChatScreen screen;

    OptionsMenuAction(ChatScreen chatscreen) {
        screen = chatscreen;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Biểu tượng", new ChangeIconAction(this)));
        if (screen.selectedIndex != 0) {
            items.addElement(screen.closeTabButton);
        }
        items.addElement(new MenuItem("Đóng", new CloseMenuAction(this)));
        game.main.GameScreen.intro.show(items, 0);
    }
}
