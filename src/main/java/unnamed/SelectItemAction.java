/*
 * Takes the picker's selection as the emoticon index and appends that emoticon's text to the
 * current chat input. It then clears scroll and key state and restores the normal soft keys the
 * same way ReloadStateAction does.
 */
package unnamed;

import main.GameCanvas;

public final class SelectItemAction implements Action
{
    private ChatScreen parent;
    
    SelectItemAction(final ChatScreen chatScreen) {
        this.parent = chatScreen;
    }
    
    @Override
    public final void execute() {
        ChatPanel.emoticonIndex = ScrollPicker.selection;
        final String s = ChatPanel.emoticons[ChatPanel.emoticonIndex];
        this.parent.panel.appendText(new StringBuffer(String.valueOf(this.parent.panel.getInput())).append(s).toString());
        this.parent.panel.resetScroll();
        // Clears pending key and digit-key flags before the soft keys are swapped back.
        GameCanvas.resetKeys();
        GameCanvas.resetDigitKeys();
        GameCanvas.menu.changed = false;
        this.parent.leftCommand = ChatScreen.buildLeftCommand(this.parent);
        this.parent.centerCommand = this.parent.panel.selectButton;
        this.parent.rightCommand = ChatScreen.buildRightCommand(this.parent);
    }
}
