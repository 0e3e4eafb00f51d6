/*
 * Menu callback that marks the shared intro menu dirty and swaps the chat screen's soft keys to
 * select and close, clearing the middle key.
 */
package game;

public final class ChangeIconAction implements Callback {

    private OptionsMenuAction owner;

    ChangeIconAction(OptionsMenuAction optionsmenuaction) {
        owner = optionsmenuaction;
    }

    public final void execute() {
        game.main.GameScreen.intro.dirty = true;
        owner.screen.leftItem = ChatScreen.getSelectButton(owner.screen);
        owner.screen.rightItem = ChatScreen.getCloseButton(owner.screen);
        owner.screen.middleItem = null;
    }
}
