/*
 * Callback that removes the chat screen's currently selected tab.
 */
package game;

public final class RetryAction
    implements Callback
{

    RetryAction(ChatScreen chatscreen)
    {
        panel = chatscreen;
    }

    public final void execute()
    {
        panel.removeTab(panel.getTab(panel.selectedIndex));
    }

    private ChatScreen panel;
}
