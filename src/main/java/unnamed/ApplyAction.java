/*
 * Action that passes the chat screen's currently selected tab to its handleKey method.
 */
package unnamed;

public final class ApplyAction implements Action
{
    private ChatScreen parent;
    
    ApplyAction(final ChatScreen chatScreen) {
        this.parent = chatScreen;
    }
    
    @Override
    public final void execute() {
        this.parent.handleKey(this.parent.getTab(this.parent.selected));
    }
}
