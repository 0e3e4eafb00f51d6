package game;

public final class RefreshAction22 implements Callback {

    private ChatScreen screen;

    RefreshAction22(ChatScreen chatscreen) {
        screen = chatscreen;
    }

    public final void execute() {
        screen.sendMessage();
    }
}
