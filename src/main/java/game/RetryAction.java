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
        panel.onSelect(panel.getTab(panel.selectedIndex));
    }

    private ChatScreen panel;
}
