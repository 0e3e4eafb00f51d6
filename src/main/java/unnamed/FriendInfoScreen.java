/*
 * Shows a modal panel with a friend's details as five text rows plus an avatar slot, each labelled
 * from labels. setPlayer records the current scene as the parent, fills the rows, sets the default
 * buttons and enters; leave clears the buttons, resets the scroller and re-enters the parent.
 * handleInput moves focus by pointer or by key and swaps centerCommand to match the focused row,
 * while handleKey forwards typed keys to the selected text rows. updateScreen and paint each run
 * the parent first, then slide and draw the rows on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FriendInfoScreen extends BaseScreen {

    private static FriendInfoScreen instance;
    private PlayerInfo player;
    private ScrollPanel[] infoRows;
    private String[] labels = new String[]{"Họ tên", "Status", "Mobile", "Giới tính", "Kết bạn", "Avatar"};
    private int valueX;
    private int targetY;
    /**
     * Index into infoRows, from 0 to 5; handleInput wraps it so it stays in that range.
     */
    private int focusIndex = 0;
    private Button closeCommand;
    private Button changeAvatarCommand;
    private Button changeNameCommand;
    private Button chooseGenderCommand;
    private Button chooseFriendCommand;
    boolean loaded = false;
    private BaseScreen parentScreen;

    static {
        Static.regClass(31);
        cinitclone();
    }

    public static FriendInfoScreen getInstance() {
        if (instance == null) {
            instance = new FriendInfoScreen();
        }
        return instance;
    }

    public final void setPlayer(PlayerInfo p) {
        player = p;
        parentScreen = main.GameCanvas.currentScene;
        // Focus starts on row 0, which the constructor marks selected, so that row's own command
        // becomes the centre button.
        centerCommand = infoRows[0].command;
        leftCommand = closeCommand;
        rightCommand = changeNameCommand;
        infoRows[0].setText(player.name);
        infoRows[1].setText(player.status);
        infoRows[2].setText(player.mobile);
        // A gender of 1 picks the first label and any other value the second; likewise an agreed
        // value of 0 picks the first agreement text and anything else the second.
        infoRows[3].setText((player.gender == 1) ? "Nữ" : "Nam");
        if (player.agreed == 0) {
            infoRows[4].setText("Không Đồng ý");
        } else {
            infoRows[4].setText("Đồng ý");
        }
        super.enter();
    }

    public FriendInfoScreen() {
        // Layout depends on screenHeight: above 160, the panel is three-quarters of the screen
        // wide and centred; otherwise it is full width. Height is the same in both cases, 8 *
        // (menuOffsetY + 2) + 40, which gives 216 for a menuOffsetY of 20, centred vertically.
        if (GameCanvas.screenHeight > 160) {
            this.panelWidth = GameCanvas.threeQuartersWidth;
            this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
            this.panelHeight = 8 * (menuOffsetY + 2) + 10 + 30;
            this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        } else {
            this.panelWidth = GameCanvas.screenWidth;
            this.panelX = 0;
            this.panelHeight = 8 * (menuOffsetY + 2) + 10 + 30;
            this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        }
        // valueX becomes the width of every text row, 75 pixels less than the panel, leaving room
        // on the left for the labels.
        this.valueX = this.panelWidth - 75;
        // targetY is used as the horizontal goal that updateScreen slides rows toward, 70 pixels
        // right of panelX.
        this.targetY = this.panelX + 70;
        // The first row starts 15 pixels below the panel top plus half a row height.
        int rowY = this.panelY + 15 + ((menuOffsetY + 2) / 2);
        this.infoRows = new ScrollPanel[6];
        // Five text rows are spaced menuOffsetY + 4 apart but are only menuOffsetY + 2 high,
        // leaving a 2-pixel gap; row 2 alone gets align 1.
        for (int i = 0; i < 5; ++i) {
            this.infoRows[i] = new ScrollPanel();
            this.infoRows[i].y = rowY;
            this.infoRows[i].width = this.valueX;
            this.infoRows[i].height = menuOffsetY + 2;
            if (i == 2) {
                this.infoRows[i].setAlign(1);
            } else {
                this.infoRows[i].setAlign(0);
            }
            this.infoRows[i].selected = false;
            rowY += menuOffsetY + 4;
        }
        // The sixth row is a fixed 36 by 32 avatar slot, and its alignment is not set here.
        this.infoRows[5] = new ScrollPanel();
        this.infoRows[5].y = rowY;
        this.infoRows[5].width = 36;
        this.infoRows[5].height = 32;
        // Row 0 starts selected, matching the initial focusIndex of 0.
        this.infoRows[0].selected = true;
        this.changeNameCommand = new Button("Thay đổi", new ProfileSaveAction(this));
        this.closeCommand = new Button("Đóng", new CancelAction4(this));
        this.changeAvatarCommand = new Button("Đổi Avatar", new AvatarPromptAction(this));
        this.chooseGenderCommand = new Button("Chọn", new GenderMenuAction(this));
        this.chooseFriendCommand = new Button("Chọn", new ConfirmDialogAction(this));
    }

    public final void leave() {
        rightCommand = null;
        centerCommand = null;
        leftCommand = null;
        GameCanvas.scroller.reset();
        // parentScreen comes from setPlayer, so setPlayer must have run before leave.
        parentScreen.enter();
    }

    @Override
    public final void updateScreen() {
        parentScreen.updateScreen();
        for (int i = 0; i < 6; ++i) {
            ScrollPanel item;
            // slide each row halfway toward its target position
            if ((item = infoRows[i]).x != targetY) {
                // The step rounds up: with x at 0 and a target of 70, x moves by 35 to 35, then by
                // 18 to 53. Because paint also moves each row 5 pixels left, a row settles where
                // the step equals 5, about 9 or 10 pixels left of targetY, when both run every
                // frame.
                item.x += targetY - item.x + 1 >> 1;
            }
            item.update();
        }
    }

    @Override
    public final void handleInput() {
        // On pointer release every row is hit-tested; each row's selected flag ends up equal to
        // whether it was hit, so a release outside all rows deselects every row but leaves
        // focusIndex unchanged.
        if (GameCanvas.pointerReleased) {
            int i = 0;
            boolean found;
            while (i < this.infoRows.length) {
                ScrollPanel row;
                if (GameCanvas.isPointerInRect((row = this.infoRows[i]).x, row.y, row.width, row.height)) {
                    this.focusIndex = i;
                    row.selected = true;
                    // Rows 3, 4 and 5 use buttons owned by the screen, while rows 0 to 2 use the
                    // row's own command.
                    if (i == 5) {
                        this.centerCommand = this.changeAvatarCommand;
                    } else if (i == 3) {
                        this.centerCommand = this.chooseGenderCommand;
                    } else if (i == 4) {
                        this.centerCommand = this.chooseFriendCommand;
                    } else {
                        this.centerCommand = row.command;
                    }
                    found = true;
                } else {
                    found = false;
                }
                row.selected = found;
                ++i;
            }
        }
        boolean changedKey = false;
        // keyPressed[2] moves focus to the previous row and wraps from 0 to 5; keyPressed[8] moves
        // to the next row and wraps from 5 to 0.
        if (GameCanvas.keyPressed[2]) {
            --this.focusIndex;
            changedKey = true;
            if (this.focusIndex < 0) {
                this.focusIndex = this.infoRows.length - 1;
            }
        } else if (GameCanvas.keyPressed[8]) {
            ++this.focusIndex;
            changedKey = true;
            if (this.focusIndex >= this.infoRows.length) {
                this.focusIndex = 0;
            }
        }
        if (changedKey) {
            // Keys are reset so that one press moves focus by only one row.
            GameCanvas.resetKeys();
            int i = 0;
            for (int l = this.infoRows.length; i < l; ++i) {
                ScrollPanel row = this.infoRows[i];
                if (this.focusIndex == i) {
                    row.selected = true;
                    if (i == 5) {
                        this.centerCommand = this.changeAvatarCommand;
                    } else if (i == 3) {
                        this.centerCommand = this.chooseGenderCommand;
                    } else if (i == 4) {
                        this.centerCommand = this.chooseFriendCommand;
                    } else {
                        this.centerCommand = row.command;
                    }
                }
                // After a key move, exactly one row (the focused one) is selected.
                row.selected = this.focusIndex == i;
            }
        }
        super.handleInput();
    }

    @Override
    public final void handleKey(int key) {
        int i = 0;
        // the avatar row takes no text input
        for (int l = this.infoRows.length - 1; i < l; ++i) {
            if (this.infoRows[i].selected) {
                this.infoRows[i].handleKey(key);
            }
        }
        super.handleKey(key);
    }

    @Override
    public final void paint(Graphics graphics) {
        parentScreen.paint(graphics);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // The framed panel is drawn after the parent so it overlays the parent.
        ChatBox.drawFramed(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 14830356, 5512199, 0);
        int y = this.panelY + 10;
        BitmapFont.drawWithFont(graphics, "Thông tin", this.panelX + this.panelWidth / 2, y, 16711680, 0, 1);
        y = 0;
        // labels and infoRows both have six entries, so each label takes its row's y, drawn 4
        // pixels lower.
        for (int l = this.labels.length; y < l; ++y) {
            BitmapFont.drawWithFont(graphics, this.labels[y], this.panelX + 10, this.infoRows[y].y + 4, 16776960, 0, 4);
        }
        y = 0;
        for (int l = this.infoRows.length; y < l; ++y) {
            this.infoRows[y].x = this.infoRows[y].x - 5;
            this.infoRows[y].paint(graphics);
        }
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        y = this.panelX + 10;
        int posY = this.infoRows[4].y;
        posY += 40;
        this.player.avatar.paint(graphics, this.panelX + 62, posY - 15);
        posY += 20;
        BitmapFont.drawWithFont(graphics, "Kinh nghiệm: " + this.player.exp, y, posY, 16776960, 0, 4);
        super.paint(graphics);
    }

    // accessors for the screen's button actions
    static ScrollPanel[] getInfoRows(FriendInfoScreen screen) {
        return screen.infoRows;
    }

    static PlayerInfo getPlayer(FriendInfoScreen screen) {
        return screen.player;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }
}
