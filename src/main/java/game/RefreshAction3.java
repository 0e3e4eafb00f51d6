package game;

public final class RefreshAction3 implements Callback {

    private ChatScreen screen;

    RefreshAction3(ChatScreen chatscreen) {
        screen = chatscreen;
    }

    public final void execute() {
        screen.sendMessage();
    }
}
