/*
 * Singleton holding the room chat's input list and its close, chat and delete commands, built
 * lazily by getInstance. chatOpen is read by GomokuScreen, which does not confirm a move with key
 * 5 while chat is open.
 */
package game;

import game.main.GameScreen;

public final class RoomChatInput
{
    private static RoomChatInput instance;
    public ScrollList list;
    public boolean chatOpen;
    RoomScreen screen;
    long lastTime;
    public MenuItem closeCommand;
    public MenuItem chatCommand;
    public MenuItem deleteCommand;

    static {
        Static.regClass(46);
        cinitclone();
    }

    public static RoomChatInput getInstance() 
    {
        return instance == null ? (instance = new RoomChatInput()) : instance;
    }

    protected RoomChatInput() 
    {
        chatOpen = false;
        closeCommand = new MenuItem("Đóng", new CloseChatAction(this));
        chatCommand = new MenuItem("Chat", new ChatSendThrottledAction(this));
        deleteCommand = new MenuItem("Xóa", new ChatSendAction(this));
        // The input list spans the full screen width, 22 pixels above the bottom margin, is one
        // menu row tall and has a maximum length of 40.
        list = new ScrollList();
        list.x = 0;
        list.y = GameScreen.screenHeight - GameScreen.topMargin - 22;
        list.width = GameScreen.screenWidth;
        list.height = BaseScreen.menuHeight + 2;
        list.focused = true;
        list.setMaxLength(40);
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
