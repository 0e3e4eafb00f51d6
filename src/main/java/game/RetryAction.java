package game;

public final class RetryAction
    implements Action
{

    RetryAction(ChatScreen chatscreen)
    {
        panel = chatscreen;
    }

    public final void perform()
    {
        panel.onSelect(panel.getTab(panel.selectedIndex));
    }

    private ChatScreen panel;
}
