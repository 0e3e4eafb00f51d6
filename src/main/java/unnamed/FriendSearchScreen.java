/*
 * Shows a friend-search form as a modal panel drawn over whichever screen was current when it
 * opened. Four labelled rows each hold a MenuScreen input field: rows 1 and 2 use input mode 1 and
 * rows 0 and 3 use mode 0. Row 3 takes its value from a menu opened by the choose button, not from
 * typed keys. Pointer taps and up/down keys move focus and switch the center soft command to match
 * the focused row. enter and exit hand control between this screen and the saved parent.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class FriendSearchScreen extends BaseScreen
{
    /**
     * Field width is the panel width minus 80, which leaves the 70-pixel label column on the left
     * and 10 pixels on the right.
     */
    private int itemWidth;
    private int itemX;
    /**
     * Row captions are painted by index beside items[i], so this array must not be longer than
     * items.
     */
    private String[] labels;
    private MenuScreen[] items;
    private Button closeButton;
    private Button searchButton;
    private Button chooseButton;
    private BaseScreen parentScreen;
    /**
     * Index of the focused row, kept in 0..3 by the wraparound in handleInput.
     */
    int selected;
    static FriendSearchScreen instance;
    
    public final void enter() {
        // The parent is saved first because exit re-enters it, and updateScreen and paint draw it
        // underneath this panel.
        this.parentScreen = GameCanvas.currentScene;
        this.centerCommand = this.items[0].command;
        this.leftCommand = this.closeButton;
        this.rightCommand = this.searchButton;
        // Row 3 is reset to this fixed text each time the form opens.
        this.items[3].setText("Nam");
        super.enter();
    }
    
    public FriendSearchScreen() {
        this.labels = new String[] { "T\u00ean", "C\u1ea5p \u0111\u1ed9", "Gold", "Gi\u1edbi t\u00ednh" };
        this.selected = 0;
        // Wider screens get a centered panel three quarters wide; narrow ones use the full width,
        // placed 10 pixels from the top.
        if (GameCanvas.screenWidth > 160) {
            this.panelWidth = GameCanvas.threeQuartersWidth;
            this.panelX = (GameCanvas.screenWidth - this.panelWidth) / 2;
            // Height fits four rows plus 40 pixels for the title and margins; with menuOffsetY 16,
            // as an example, 4*18+10+30 = 112.
            this.panelHeight = 4 * (BaseScreen.menuOffsetY + 2) + 10 + 30;
            this.panelY = (GameCanvas.screenHeight - this.panelHeight) / 2;
        }
        else {
            this.panelWidth = GameCanvas.screenWidth;
            this.panelX = 0;
            this.panelHeight = 4 * (BaseScreen.menuOffsetY + 2) + 10 + 30;
            this.panelY = 10;
        }
        this.itemWidth = this.panelWidth - 80;
        this.itemX = this.panelX + 70;
        // The first row sits 15 pixels below the panel top plus half a row height; each following
        // row is menuOffsetY+4 lower, two pixels more than a row is tall.
        int i = this.panelY + 15 + (BaseScreen.menuOffsetY + 2) / 2;
        this.items = new MenuScreen[4];
        for (int j = 0; j < 4; ++j) {
            (this.items[j] = new MenuScreen()).y = i;
            this.items[j].width = this.itemWidth;
            this.items[j].height = BaseScreen.menuOffsetY + 2;
            if (j == 1 || j == 2) {
                this.items[j].setInputMode(1);
            }
            else {
                this.items[j].setInputMode(0);
            }
            this.items[j].focused = false;
            i += BaseScreen.menuOffsetY + 4;
        }
        // Row 0 starts focused, matching selected = 0 and the center command that enter assigns.
        this.items[0].focused = true;
        this.searchButton = new Button("T\u00ecm ki\u1ebfm", new SearchAction(this));
        this.closeButton = new Button("\u0110\u00f3ng", new CloseAction(this));
        this.chooseButton = new Button("Ch\u1ecdn", new ProfileGenderMenu(this));
    }
    
    public final void exit() {
        this.rightCommand = null;
        this.centerCommand = null;
        this.leftCommand = null;
        GameCanvas.menu.hide();
        this.parentScreen.enter();
    }
    
    @Override
    public final void updateScreen() {
        // The parent keeps updating while this form is open.
        this.parentScreen.updateScreen();
        for (int i = 0; i < 4; ++i) {
            final MenuScreen menuScreen = this.items[i];
            if (menuScreen.x != this.itemX) {
                // Moves the field halfway toward itemX each frame, rounding up; from x 0 toward 70
                // the positions are 35, 53, 62, 66, 68, 69, 70.
                menuScreen.x += this.itemX - menuScreen.x + 1 >> 1;
            }
            menuScreen.update();
        }
    }
    
    public final void handleInput() {
        // A tap focuses the row under the pointer and unfocuses every other row; a tap outside all
        // rows unfocuses them all and leaves selected and the center command unchanged.
        if (GameCanvas.pointerReleased) {
            for (int length = this.items.length, i = 0; i < length; ++i) {
                final MenuScreen menuScreen = this.items[i];
                if (GameCanvas.isPointerInRect(menuScreen.x, menuScreen.y, menuScreen.width, menuScreen.height)) {
                    this.selected = i;
                    menuScreen.focused = true;
                    // Row 3 gets the choose button, so its value comes from the menu instead of
                    // that row's own command.
                    if (i == 3) {
                        this.centerCommand = this.chooseButton;
                    }
                    else {
                        this.centerCommand = menuScreen.command;
                    }
                }
                else {
                    menuScreen.focused = false;
                }
            }
        }
        // Key slots 2 and 8 step the selection up and down, wrapping from 0 to 3 and from 3 to 0.
        if (GameCanvas.keyPressed[2]) {
            --this.selected;
            if (this.selected < 0) {
                this.selected = this.items.length - 1;
            }
        }
        else if (GameCanvas.keyPressed[8]) {
            ++this.selected;
            if (this.selected >= this.items.length) {
                this.selected = 0;
            }
        }
        if (GameCanvas.keyPressed[2] || GameCanvas.keyPressed[8]) {
            GameCanvas.resetKeys();
            for (int length2 = this.items.length, j = 0; j < length2; ++j) {
                final MenuScreen menuScreen2 = this.items[j];
                if (this.selected == j) {
                    menuScreen2.focused = true;
                    if (j == 3) {
                        this.centerCommand = this.chooseButton;
                    }
                    else {
                        this.centerCommand = menuScreen2.command;
                    }
                }
                menuScreen2.focused = (this.selected == j);
            }
        }
        super.handleInput();
    }
    
    @Override
    public final void handleKey(final int n) {
        // the last item (gender) is chosen from a menu, not typed
        for (int n2 = -1 + this.items.length, i = 0; i < n2; ++i) {
            if (this.items[i].focused) {
                this.items[i].handleKey(n);
            }
        }
        super.handleKey(n);
    }
    
    @Override
    public final void paint(final Graphics graphics) {
        this.parentScreen.paint(graphics);
        // Undoes any translation left by the parent's paint so panel coordinates are absolute
        // screen coordinates, then limits drawing to the panel.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(this.panelX, this.panelY, this.panelWidth, this.panelHeight);
        ChatBox.drawFramed(graphics, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 14830356, 5512199, 0);
        BitmapFont.drawWithFont(graphics, "T\u00ecm b\u1ea1n b\u00e8", this.panelX + this.panelWidth / 2, this.panelY + 5, 16711680, 0, 1);
        for (int length = this.labels.length, i = 0; i < length; ++i) {
            // Captions sit 10 pixels in from the panel's left edge and 4 pixels below each row's
            // top.
            BitmapFont.drawWithFont(graphics, this.labels[i], this.panelX + 10, this.items[i].y + 4, 16776960, 0, 4);
        }
        for (int length2 = this.items.length, j = 0; j < length2; ++j) {
            this.items[j].paint(graphics);
        }
        // The superclass paints last, so its output lands on top of the panel.
        super.paint(graphics);
    }
    
    /**
     * Returns the live array, not a copy, so writes through it change this screen's fields.
     */
    static MenuScreen[] getItems(final FriendSearchScreen screen) {
        return screen.items;
    }
    
    public static void cinitclone() {
    }
    
    /**
     * Drops the static instance reference.
     */
    public static void clears() {
        FriendSearchScreen.instance = null;
    }
    
    static {
        Static.regClass(39);
        cinitclone();
    }
}
