/*
 * Callback that empties the chat input's list text and marks its chat as closed.
 */
package game;

public final class CloseChatAction implements Callback
{

    public final void execute()
    {
        dialog.list.setText("");
        dialog.chatOpen = false;
    }

    private RoomChatInput dialog;

    CloseChatAction(RoomChatInput _ChatPanel2)
    {
        dialog = _ChatPanel2;
    }
}
