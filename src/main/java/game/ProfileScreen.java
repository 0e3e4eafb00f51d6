/*
 * Singleton panel that shows a friend's profile over the previous screen. It has five text rows
 * and an avatar slot, each a ScrollList that eases toward a fixed column. bindFriend fills the
 * rows from a Level, remembers GameScreen.level as the parent and shows the panel; hide clears the
 * soft keys and shows the parent again. Up and down keys, or a tap, move focus and swap the right
 * soft key to the focused row's command, and onSelect forwards key codes to focused text rows.
 * paint draws the parent first and then the panel on top.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

public final class ProfileScreen extends BaseScreen {

    private static ProfileScreen instance;

    /**
     * Set by bindFriend; paint dereferences it, so the panel must be bound before it is painted.
     */
    private Level friend;
    /**
     * Entries 0 to 4 are stacked text rows, and entry 5 is a 36x32 avatar slot.
     */
    private ScrollList[] items;
    /**
     * Matched by index to items; paint draws each label at items[i].y + 4.
     */
    private String[] labels = {"H\u1ecd t\u00ean", "Status", "Mobile", "Gi\u1edbi t\u00ednh", "K\u1ebft b\u1ea1n", "Avatar"};
    /**
     * Holds the width given to rows 0 to 4: panelWidth-75.
     */
    private int itemX;
    /**
     * Column the rows ease toward in layout: panelX+70.
     */
    private int itemTargetX;
    /**
     * Index of the focused row, from 0 to 5, wrapping at both ends.
     */
    private int selected = 0;
    private MenuItem closeCommand;
    private MenuItem avatarCommand;
    private MenuItem editCommand;
    private MenuItem chooseCommand;
    private MenuItem acceptCommand;
    boolean active = false;
    /**
     * Screen behind the panel. It is captured in bindFriend, laid out and painted under the panel
     * every frame, and shown again by hide.
     */
    private BaseScreen parentScreen;

    static {
        Static.regClass(31);
        cinitclone();
    }

    public static ProfileScreen getInstance() {
        if (instance == null) {
            instance = new ProfileScreen();
        }
        return instance;
    }

    /**
     * Sets the right key to row 0's action, the left key to close and the middle key to edit. The
     * selected index and focus flags are not reset, so a reused instance keeps the last focused
     * row.
     */
    public final void bindFriend(Level friend) {
        this.friend = friend;
        parentScreen = GameScreen.level;
        rightItem = items[0].action;
        leftItem = closeCommand;
        middleItem = editCommand;
        items[0].setText(friend.profileName);
        items[1].setText(friend.note);
        items[2].setText(friend.profileInfo);
        // A gender of 1 picks one label, and any other value picks the other.
        items[3].setText(friend.gender == 1 ? "N\u1eef" : "Nam");
        // A friendMode of 0 picks one text, and any other value picks the other.
        if (this.friend.friendMode == 0) {
            items[4].setText("Kh\u00f4ng \u0110\u1ed3ng \u00fd");
        } else {
            items[4].setText("\u0110\u1ed3ng \u00fd");
        }

        show();
    }


    public ProfileScreen() {
        // The width choice is made on screen height: above 160 the panel is threeQuartersX wide
        // and centred, otherwise it is full width. Both branches use a height of
        // 8*(menuHeight+2)+40; for example, a menuHeight of 14 gives 168, centred vertically.
        if (GameScreen.screenHeight > 160) {
            panelWidth = GameScreen.threeQuartersX;
            panelX = (GameScreen.screenWidth - panelWidth) / 2;
            panelHeight = 8 * (menuHeight + 2) + 10 + 30;
            panelY = (GameScreen.screenHeight - panelHeight) / 2;
        } else {
            panelWidth = GameScreen.screenWidth;
            panelX = 0;
            panelHeight = 8 * (menuHeight + 2) + 10 + 30;
            panelY = (GameScreen.screenHeight - panelHeight) / 2;
        }

        itemX = panelWidth - 75;
        itemTargetX = panelX + 70;
        // The first row's y is panelY+15 plus half a row height, so a menuHeight of 14 puts it at
        // panelY+23.
        int i = panelY + 15 + (menuHeight + 2) / 2;
        items = new ScrollList[6];
        // Text rows are spaced menuHeight+4 apart, which is 2 pixels more than each row's height.
        for (int i1 = 0; i1 < 5; i1++) {
            items[i1] = new ScrollList();
            items[i1].y = i;
            items[i1].width = itemX;
            items[i1].height= menuHeight + 2;
            // Row 2 gets input mode 1, and the other text rows get mode 0.
            if (i1 == 2) {
                items[i1].setInputMode(1);
            } else {
                items[i1].setInputMode(0);
            }
            items[i1].focused = false;
            i += menuHeight + 4;
        }
        // The avatar slot sits just below the last text row; it gets no input mode and is never
        // given text.
        items[5] = new ScrollList();
        items[5].y = i;
        items[5].width = 36;
        items[5].height = 32;
        // Row 0 starts focused, which matches the initial selected value of 0.
        items[0].focused = true;
         editCommand = new MenuItem("Thay \u0111\u1ed5i", new ValidateProfileAction(this));
         closeCommand = new MenuItem("\u0110\u00f3ng", new CloseProfileAction(this));
         avatarCommand = new MenuItem("\u0110\u1ed5i Avatar", new AvatarAction(this));
         chooseCommand = new MenuItem("Ch\u1ecdn", new GenderMenuAction(this));
         acceptCommand = new MenuItem("Ch\u1ecdn", new ConfirmDialogAction(this));
    }

    /**
     * Clears all three soft keys and resets the shared scroller before showing the parent.
     */
    public final void hide() {
        middleItem = null;
        rightItem = null;
        leftItem = null;
        GameScreen.scroller.reset();
        parentScreen.show();
    }

    public final void layout() {
        // The parent is laid out first so it keeps updating behind the panel.
        parentScreen.layout();
        for (int i = 0; i < 6; ++i) {
            ScrollList item;
            // slide each row towards its target column
            if ((item = items[i]).x != itemTargetX) {
                // Each frame closes half the remaining gap, rounding up: a gap of 90 closes in
                // steps of 45, 23, 11, 6, 3, 1 and 1.
                item.x += (itemTargetX - item.x + 1) >> 1;
            }
            item.layout();
        }
    }


    public final void handleKeys() {
        // A tap focuses the row it hits and makes that row current, and every row it misses loses
        // focus.
        if (GameScreen.pointerReleasedFlag) {
            for (int i = 0; i < items.length; i++) {
                ScrollList item;
                if (GameScreen.isPointerInside((item = items[i]).x, item.y, item.width, item.height)) {
                    selected = i;
                    item.focused = true;
                    // Rows 3, 4 and 5 get fixed commands on the right key; the other rows use
                    // their own action.
                    if (i == 5) {
                        rightItem = avatarCommand;
                    } else if (i == 3) {
                        rightItem = chooseCommand;
                    } else if (i == 4) {
                        rightItem = acceptCommand;
                    } else {
                        rightItem = item.action;
                    }
                } else {
                    item.focused = false;
                }
            }
        }
        // keysDown[2] moves up and keysDown[8] moves down, with wrapping: up from row 0 goes to
        // row 5.
        if (GameScreen.keysDown[2]) {
            selected--;
            if (selected < 0) {
                selected = items.length - 1;
            }
        } else if (GameScreen.keysDown[8]) {
            selected++;
            if (selected >= items.length) {
                selected = 0;
            }
        }
        if (GameScreen.keysDown[2] || GameScreen.keysDown[8]) {
            // Keys are cleared so that one press moves exactly one row.
            GameScreen.clearKeys();
            int count = items.length;
            for (int i = 0; i < count; i++) {
                ScrollList item = items[i];
                if (selected == i) {
                    item.focused = true;
                    if (i == 5) {
                        rightItem = avatarCommand;
                    } else if (i == 3) {
                        rightItem = chooseCommand;
                    } else if (i == 4) {
                        rightItem = acceptCommand;
                    } else {
                        rightItem = item.action;
                    }
                }
                // Rewrites every row's flag, so only the selected row stays focused.
                item.focused = selected == i;
            }
        }
        super.handleKeys();
    }

    public final void onSelect(int i) {
        // The count stops before the avatar slot, so key codes reach only focused text rows.
        int count = items.length - 1;
        for (int i1 = 0; i1 < count; ++i1) {
            if (items[i1].focused) {
                items[i1].handleKey(i);
            }
        }
        super.onSelect(i);
    }

    public final void paint(Graphics g) {
        parentScreen.paint(g);
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        ChatPanel.drawTiledPanel(g, panelX, panelY, panelWidth, panelHeight, 14830356, 5512199, 0);
        int y1 = panelY + 10;
        Text.drawRenderedText(g, "Th\u00f4ng tin", panelX + panelWidth / 2, y1, 16711680, 0, 1);
        for (int labelCount = labels.length, i = 0; i < labelCount; ++i) {
            Text.drawRenderedText(g, labels[i], panelX + 10, items[i].y + 4, 16776960, 0, 4);
        }
        for (int itemCount = items.length, i = 0; i < itemCount; ++i) {
            // This 5-pixel shift persists on the row; layout's easing pulls the row back toward
            // itemTargetX on the next frame.
            items[i].x -= 5;
            items[i].paint(g);
        }
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        int i = panelX + 10;
        y1  = items[4].y;
        int i1  = panelX + 62;
        y1  += 40;
        // The friend's sprite is drawn at panelX+62, 25 pixels below the top of row 4.
        friend.sprites.draw(g, i1, y1 - 15);
        y1 += 20;
        // The last line sits 60 pixels below row 4's y and appends friend.age to its label.
        Text.drawRenderedText(g, new StringBuffer("Kinh nghi\u1ec7m: ").append(friend.age).toString(), i, y1 , 16776960, 0, 4);
        super.paint(g);
    }

    // accessors used by the screen's action classes
    static ScrollList[] getItems(ProfileScreen screen) {
        return screen.items;
    }

    static Level getFriend(ProfileScreen screen) {
        return screen.friend;
    }

    public static void cinitclone() {}

    public static void clears() {
        instance = null;
    }
}
