/*
 * Action that makes the owning chat screen send its message when the bound button fires.
 */
package unnamed;

public final class CancelAction3 implements Action
{
    private ChatScreen parent;
    
    CancelAction3(final ChatScreen chatScreen) {
        this.parent = chatScreen;
    }
    
    @Override
    public final void execute() {
        this.parent.sendMessage();
    }
}
