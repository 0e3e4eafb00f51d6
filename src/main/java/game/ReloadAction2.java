package game;

public final class ReloadAction2 implements Callback {

    private ChatScreen screen;

    ReloadAction2(ChatScreen chatscreen) {
        screen = chatscreen;
    }

    public final void execute() {
        game.main.GameScreen.intro.dirty = false;
        screen.leftItem = ChatScreen.getMenuButton(screen);
        screen.rightItem = screen.input.action;
        screen.middleItem = ChatScreen.getDefaultButton(screen);
    }
}
