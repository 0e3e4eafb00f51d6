/*
 * Action that makes the owning chat screen send its message when the bound button fires.
 */
package unnamed;

public final class ReturnAction implements Action
{
    private ChatScreen parent;
    
    ReturnAction(final ChatScreen chatScreen) {
        this.parent = chatScreen;
    }
    
    @Override
    public final void execute() {
        this.parent.sendMessage();
    }
}
