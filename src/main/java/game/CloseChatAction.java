package game;

public final class CloseChatAction implements Callback
{

    public final void execute()
    {
        dialog.list.setText("");
        dialog.chatOpen = false;
    }

    private ChatPanel2 dialog;

    CloseChatAction(ChatPanel2 _ChatPanel2)
    {
        dialog = _ChatPanel2;
    }
}
