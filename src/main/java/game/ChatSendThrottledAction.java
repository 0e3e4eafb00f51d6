/*
 * Callback that sends the chat input's text through its screen, then empties and closes the input;
 * calls within two seconds of the last send do nothing.
 */
package game;

public final class ChatSendThrottledAction
    implements Callback
{

    ChatSendThrottledAction(RoomChatInput chatpanel)
    {
        chatPanel = chatpanel;
    }

    public final void execute()
    {
        long l;
        // ignore sends less than two seconds apart
        if ((l = System.currentTimeMillis()) - chatPanel.lastTime < 2000L)
            return;
        // With no screen nothing is sent and lastTime is not updated.
        if (chatPanel.screen != null)
        {
            chatPanel.screen.sendChat(chatPanel.list.getText());
            chatPanel.list.setText("");
            chatPanel.chatOpen = false;
            chatPanel.lastTime =  l;
        }
    }

    private RoomChatInput chatPanel;
}
