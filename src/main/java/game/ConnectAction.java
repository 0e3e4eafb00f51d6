/*
 * Callback that appends the smiley code picked in the grid to the chat input, clears pending key
 * and digit presses, and restores the chat screen's normal soft keys.
 */
package game;

public final class ConnectAction implements Callback {

    private ChatScreen screen;

    ConnectAction(ChatScreen chatscreen) {
        screen = chatscreen;
    }

    public final void execute() {
        ChatBox.smileyIndex = Config.gridIndex;
        String s = ChatBox.smileyCodes[ChatBox.smileyIndex];
        // The code is appended after any text already typed rather than replacing it, and reset()
        // runs only after the new text is set.
        screen.input.setText((new StringBuffer(String.valueOf(screen.input.getText()))).append(s).toString());
        screen.input.reset();
        game.main.GameScreen.clearKeys();
        game.main.GameScreen.clearDigits();
        game.main.GameScreen.intro.dirty = false;
        screen.leftItem = ChatScreen.getMenuButton(screen);
        screen.rightItem = screen.input.action;
        screen.middleItem = ChatScreen.getDefaultButton(screen);
    }
}
