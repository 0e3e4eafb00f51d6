/*
 * Sends the chat panel's text to its parent at most once every two seconds, then clears the text
 * and hides the panel.
 */
package unnamed;

public final class TimedSendAction implements Action
{
    private ChatPanel2 owner;
    
    TimedSendAction(final ChatPanel2 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void execute() {
        this.perform();
    }
    
    public final void perform() {
        final long currentTimeMillis = System.currentTimeMillis();
        // A press 1500 ms after the last send is ignored; with no parent nothing is sent and the
        // timer is not reset.
        if (currentTimeMillis - this.owner.lastUpdate < 2000L) {
            return;
        }
        if (this.owner.parent != null) {
            this.owner.parent.send(this.owner.panel.getText());
            this.owner.panel.setText("");
            this.owner.visible = false;
            this.owner.lastUpdate = currentTimeMillis;
        }
    }
}
