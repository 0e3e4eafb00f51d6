/*
 * Callback that sends the chat screen's pending message through its sendMessage().
 */
package game;

public final class SendChatMessageAction implements Callback {

    private ChatScreen screen;

    SendChatMessageAction(ChatScreen chatscreen) {
        screen = chatscreen;
    }

    public final void execute() {
        screen.sendMessage();
    }
}
