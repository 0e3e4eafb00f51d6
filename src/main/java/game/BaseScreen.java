/*
 * Base for full-screen views with three soft keys: left, middle and right. The static set-up
 * builds the shared soft-key hit boxes and the message item, clears undoes it, and Static
 * dispatches both under id 2. show makes an instance the current level. paint draws the soft keys
 * after subclass content. handleKeys maps taps and keys 12, 5 and 13 to the left, middle and right
 * items, or to the room chat commands while chat is open.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

public abstract class BaseScreen {

    public int x;
    public int y;
    public int width;
    public int height;
    public int selectedIndex;
    public MenuItem leftItem;
    public MenuItem middleItem;
    protected MenuItem rightItem;
    public boolean touched;
    /**
     * Height of one menu row: the Arial font line height plus 6 pixels.
     */
    public static int menuHeight;
    protected int panelX;
    protected int panelY;
    protected int panelWidth;
    protected int panelHeight;

    public static int scrollSpeed;
    public static int scrollSubpixel;
    public static int slideOffset;
    public static int screenOffset;
    public static int scrollVelocityX;
    public static int scrollVelocityY;
    /**
     * Count of unread messages; ShowMessagesAction sets it back to 0 when it opens the chat
     * screen.
     */
    public static int pendingMessages;

    public static MenuItem messageItem;
    /**
     * Bottom-edge hit boxes for the left, middle and right soft keys, each 40 by 22 pixels, in the
     * order handleKeys switches on them.
     */
    public static Point[] softKeyAreas;

    static {
        // Registering first records this class under id 2, the id Static uses to re-run cinitclone
        // or clears.
        Static.regClass(2);
        cinitclone();
    }

    public static void cinitclone() {
        menuHeight = Text.arialFont.getLineHeight() + 6;
        softKeyAreas = new Point[3];
        pendingMessages = 0;
        messageItem = new MessageItem("Tin nh\u1eafn", new ShowMessagesAction());
        // All three boxes sit 24 pixels above the bottom. On a 240 by 320 screen they start at x
        // 0, 100 and 200 with y 296, so the middle one is centred and the right one ends at the
        // edge.
        softKeyAreas[0] = new Point(0, GameScreen.screenHeight - 24);
        softKeyAreas[1] = new Point(GameScreen.centerX - 20, GameScreen.screenHeight - 24);
        softKeyAreas[2] = new Point(GameScreen.screenWidth - 40, GameScreen.screenHeight - 24);
    }

    public BaseScreen() {
        this.x = 0;
        this.y = 0;
        this.touched = false;
        this.width = GameScreen.screenWidth;
        this.height = 20;
        this.selectedIndex = 0;
    }

    public void setSelectedIndex(final int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void show() {
        // Clearing keys first keeps a press still pending from the previous screen from firing
        // here. Setting GameScreen.level makes this the screen that ScrollState.update notifies of
        // selection changes.
        GameScreen.clearKeys();
        GameScreen.level = this;
        GameScreen.instance.setFullScreenMode(true);
    }

    public void paint(final Graphics g) {
        // Subclasses may leave a translation and a narrow clip behind, so both are reset to the
        // full screen before the soft keys are drawn in absolute coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        if (RoomChatInput.getInstance().chatOpen) {
            ChatPanel.drawSoftKeys(g, RoomChatInput.getInstance().closeCommand, RoomChatInput.getInstance().chatCommand, RoomChatInput.getInstance().deleteCommand);
        }
        else {
            // While the intro menu is open and expanded, no soft keys are drawn.
            if (GameScreen.intro.active && GameScreen.intro.expanded) {
                return;
            }
            ChatPanel.drawSoftKeys(g, this.leftItem, this.middleItem, this.rightItem);
        }
    }

    public abstract void layout();

    public void handleKeys() {
        if (GameScreen.pointerReleasedFlag) {
            // Each box is tested on its own. While room chat is open, its close, chat and delete
            // commands replace the left, middle and right items. An item without an action is
            // ignored.
            for (int i = 0; i < 3; ++i) {
                if (GameScreen.isPointerInside(BaseScreen.softKeyAreas[i].x, BaseScreen.softKeyAreas[i].y, 40, 22)) {
                    switch (i) {
                        case 0: {
                            if (RoomChatInput.getInstance().chatOpen) {
                                RoomChatInput.getInstance().closeCommand.action.execute();
                                break;
                            }
                            if (this.leftItem != null && this.leftItem.action != null) {
                                this.leftItem.action.execute();
                                break;
                            }
                            break;
                        }
                        case 1: {
                            if (RoomChatInput.getInstance().chatOpen) {
                                RoomChatInput.getInstance().chatCommand.action.execute();
                                break;
                            }
                            if (this.middleItem != null && this.middleItem.action != null) {
                                this.middleItem.action.execute();
                                break;
                            }
                            break;
                        }
                        case 2: {
                            if (RoomChatInput.getInstance().chatOpen) {
                                RoomChatInput.getInstance().deleteCommand.action.execute();
                                break;
                            }
                            if (this.rightItem != null && this.rightItem.action != null) {
                                this.rightItem.action.execute();
                                break;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Each key flag is cleared as it is handled, so one press fires its action only once.
        if (GameScreen.keysDown[5]) {
            GameScreen.keysDown[5] = false;
            if (RoomChatInput.getInstance().chatOpen) {
                RoomChatInput.getInstance().chatCommand.action.execute();
            }
            else if (this.middleItem != null && this.middleItem.action != null) {
                this.middleItem.action.execute();
            }
        }
        if (GameScreen.keysDown[12]) {
            GameScreen.keysDown[12] = false;
            if (RoomChatInput.getInstance().chatOpen) {
                RoomChatInput.getInstance().closeCommand.action.execute();
            }
            else if (this.leftItem != null && this.leftItem.action != null) {
                this.leftItem.action.execute();
            }
        }
        if (GameScreen.keysDown[13]) {
            GameScreen.keysDown[13] = false;
            if (RoomChatInput.getInstance().chatOpen) {
                RoomChatInput.getInstance().deleteCommand.action.execute();
            }
            else if (this.rightItem != null && this.rightItem.action != null) {
                this.rightItem.action.execute();
            }
        }
    }

    public void onSelect(final int index) {
    }

    /**
     * Sets every static back to zero or null. softKeyAreas is then null, so cinitclone must run
     * again before a pointer release reaches handleKeys.
     */
    public static void clears() {
        menuHeight = 0;
        softKeyAreas = null;
        scrollSpeed = 0;
        scrollSubpixel = 0;
        slideOffset = 0;
        screenOffset = 0;
        scrollVelocityX = 0;
        scrollVelocityY = 0;
        pendingMessages = 0;
        messageItem = null;
    }
}
