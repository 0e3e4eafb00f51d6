/*
 * Callback that deletes one character from the chat input's text and closes the chat input once
 * the text is empty.
 */
package game;

public final class ChatSendAction
    implements Callback
{

    ChatSendAction(RoomChatInput chatpanel)
    {
        chatPanel = chatpanel;
    }

    public final void execute()
    {
        chatPanel.list.backspace();
        if (chatPanel.list.getText().equals(""))
        {
            chatPanel.chatOpen = false;
        }
    }

    private RoomChatInput chatPanel;
}
