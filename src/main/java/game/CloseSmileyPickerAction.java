/*
 * Callback that clears the intro dirty flag and restores the chat screen's normal soft keys: menu
 * on the left, the input's action on the right, default in the middle.
 */
package game;

public final class CloseSmileyPickerAction implements Callback {

    private ChatScreen screen;

    CloseSmileyPickerAction(ChatScreen chatscreen) {
        screen = chatscreen;
    }

    public final void execute() {
        game.main.GameScreen.intro.dirty = false;
        screen.leftItem = ChatScreen.getMenuButton(screen);
        screen.rightItem = screen.input.action;
        screen.middleItem = ChatScreen.getDefaultButton(screen);
    }
}
