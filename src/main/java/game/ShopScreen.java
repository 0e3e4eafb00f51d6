/*
 * Singleton screen that shows tabbed grids of cards for the shop or, when warehouseMode is set,
 * for the warehouse, drawn over whatever screen was active when it opened. open() installs the tab
 * lists, and updateRows() recomputes the grid and reconfigures the shared scroller each time the
 * tab changes. handleKeys() moves the cursor by touch, digit keys and arrows; in quantityMode it
 * steps a quantity kept in 1..99, which onSelect() can also set from typed digits. paint() draws
 * the tabs, the grid, the overlay of the card under the cursor and the quantity panel, while
 * layout() slides the panel in.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen extends BaseScreen {

    private static ShopScreen instance;
    /**
     * Number of tab lists set by open(); tabs are indexed 0 to tabCount - 1 and wrap in
     * selectTab().
     */
    private int tabCount;
    public int selectedTab = 0;
    /**
     * Linear grid index, where row = cursor / columns and column = cursor % columns. It can point
     * past the current tab's cards, in which case getSelected() returns null.
     */
    public int cursor = 0;
    /**
     * Cell edge in pixels: 32 from the static initialiser, set to 0 by clears().
     */
    public static int cellSize;
    /**
     * Reduced to 3 in the constructor when the screen is 160 px wide or narrower.
     */
    private int columns = 4;
    /**
     * Grid rows, never fewer than visibleRows, so a short tab still fills the panel.
     */
    private int rows;
    private int visibleRows = 4;
    public Vector[] tabs;
    public boolean quantityMode = false;
    public boolean warehouseMode = false;
    private BaseScreen parentScreen;
    public int quantity = 1;
    /**
     * Alternates between 2 and 0 on each paint and is passed to the border drawn around the
     * quantity.
     */
    private int toggle = 2;
    /**
     * Number built from digits typed in quantity mode, at most two digits long.
     */
    private int pendingNumber;
    /**
     * handleKeys() calls in quantity mode since the last typed digit; above 40, the next digit
     * starts a new number.
     */
    private int idleTicks = 0;
    public MenuItem closeCommand;
    public MenuItem selectCommand;

    static {
        Static.regClass(35);
        cinitclone();
    }

    public static void cinitclone() {
        cellSize = 32;
    }

    /**
     * Lazily creates the single instance; after clears() the next call builds a new one.
     */
    public static ShopScreen getInstance() {
        if (instance == null) {
            instance = new ShopScreen();
        }
        return instance;
    }

    /**
     * Drops held digit keys so a digit pressed on the previous screen is not read here as a tab
     * choice. It then records the current level as parentScreen and starts the panel 50 px below
     * the screen bottom for the slide-in.
     */
    public final void show() {
        for (int i = 0; i < game.main.GameScreen.digitsDown.length; i++) {
            if (game.main.GameScreen.digitsDown[i]) {
                game.main.GameScreen.digitsDown[i] = false;
            }
        }
        parentScreen = game.main.GameScreen.level;
        BaseScreen.slideOffset = game.main.GameScreen.screenHeight + 50;
        super.show();
    }

    /**
     * Returns to parentScreen, so show() must have run first to set it; the shared scroller is
     * reset on the way out.
     */
    public final void onExit() {
        warehouseMode = false;
        if (ProfileScreen.getInstance().active) {
            ProfileScreen.getInstance().active = false;
        }
        game.main.GameScreen.scroller.reset();
        parentScreen.show();
        System.gc();
    }

    /**
     * Size follows from cellSize and columns: with 4 columns and cellSize 32, width = 32*5 + 2*7 +
     * 30 = 204 and height = 32*4 + 2*5 + 60 = 198, and the panel is centred on screen.
     */
    public ShopScreen() {
        if (game.main.GameScreen.screenWidth <= 160) {
            columns = 3;
        }
        width = cellSize * (columns + 1) + 2 * (columns + 3) + 30;
        height = cellSize * visibleRows + 2 * (visibleRows + 1) + 60;
        x = game.main.GameScreen.centerX - width / 2;
        y = (game.main.GameScreen.screenHeight - height) / 2;
        closeCommand = new MenuItem("Đóng", new ResumeAction(this));
        selectCommand = new MenuItem("Chọn", new MainMenuAction(this));
    }

    public final Card getSelected() {
        if (cursor < tabs[selectedTab].size()) {
            return (Card) tabs[selectedTab].elementAt(cursor);
        } else {
            return null;
        }
    }

    /**
     * Each array element holds one tab's cards, and item becomes the middle soft key. updateRows()
     * reads tabs[0], so an empty array fails there.
     */
    public final void open(Vector[] tabList, MenuItem item) {
        selectedTab = 0;
        middleItem = null;
        middleItem = item;
        tabs = null;
        tabs = tabList;
        tabCount = tabs.length;
        quantityMode = false;
        updateRows();
    }

    /**
     * Rows are the card count divided by columns, rounded up, then raised to visibleRows. For
     * example, 9 cards in 4 columns give 3 rows, raised to 4, while 18 cards give 5. The scroller
     * then gets content of columns x rows cells with a window visibleRows cells high.
     */
    private void updateRows() {
        cursor = 0;
        rows = tabs[selectedTab].size() / columns;
        if (tabs[selectedTab].size() % columns != 0) {
            rows = tabs[selectedTab].size() / columns + 1;
        }
        if (rows < visibleRows) {
            rows = visibleRows;
        }
        game.main.GameScreen.scroller.setup(x + 5, y + 22, cellSize, cellSize, cellSize * columns, cellSize * rows, cellSize * columns, visibleRows * cellSize, 1);
    }

    /**
     * Adds minus half the offset each frame, so 31 becomes 15, 7, 3, 1 and then 0. The arithmetic
     * shift rounds toward minus infinity, so an offset of -1 would stay -1 forever without the
     * reset below.
     */
    public final void layout() {
        parentScreen.layout();
        if (BaseScreen.slideOffset != 0) {
            BaseScreen.slideOffset += -BaseScreen.slideOffset >> 1;
        }
        if (BaseScreen.slideOffset == -1) {
            BaseScreen.slideOffset = 0;
        }
    }

    public final void handleKeys() {
        if (!quantityMode) {
            // A tap on the title frame re-runs updateRows(), which sends the cursor back to 0. A
            // tap on a tab frame selects that tab. A tap on a grid cell moves the cursor there,
            // and a second tap on the same cell sets key 5.
            if (game.main.GameScreen.pointerReleasedFlag && game.main.GameScreen.isPointerInside(x, y, width, height)) {
                if (game.main.GameScreen.isPointerInside(x + 55, y + 5, 70, 25)) {
                    updateRows();
                } else {
                    int i = 25;
                    int k;
                    for (k = 0; k < tabCount; k++) {
                        if (game.main.GameScreen.isPointerInside(x + 5, y + i, 60, 20)) {
                            selectTab(k);
                            super.handleKeys();
                            return;
                        }
                        i += 20;
                    }
                    // Cell rectangles match paint(): column c starts at x + 60 + (cellSize + 2)c
                    // and row r at y + 30 + (cellSize + 2)r, minus the scroll offset.
                    for (k = 0; k < rows * columns; k++) {
                        int l = k % columns;
                        int i1 = k / columns;
                        int j1 = x + 60 + (ShopScreen.cellSize + 2) * l;
                        int k1 = y + 30 + (ShopScreen.cellSize + 2) * i1 - ScrollState.scrollTop;
                        if (game.main.GameScreen.isPointerInside(j1, k1, ShopScreen.cellSize, ShopScreen.cellSize)) {
                            if (cursor == k) {
                                game.main.GameScreen.keysDown[5] = true;
                            } else {
                                cursor = k;
                            }
                            game.main.GameScreen.scroller.setPosition(cursor);
                            super.handleKeys();
                            return;
                        }
                    }
                }
            }
            int j;
            // Digit keys 1 to tabCount pick tabs 0 to tabCount - 1; j ends equal to tabCount when
            // none of them is held.
            for (j = 0; j < tabCount; j++) {
                if (game.main.GameScreen.digitsDown[j + 1]) {
                    selectTab(j);
                    game.main.GameScreen.digitsDown[j + 1] = false;
                    break;
                }
            }

            // arrow keys and the middle label are handled only when no tab digit was pressed
            if (j >= tabCount) {
                if (game.main.GameScreen.keysDown[2]) {
                    // Moving up from the first row wraps to the same column in the last row; with
                    // 4 rows of 4, cursor 2 becomes 14.
                    if (cursor / columns > 0) {
                        cursor -= columns;
                    } else if (cursor / columns == 0) {
                        cursor = (rows - 1) * columns + cursor;
                    }
                    // On screens 160 px tall or less the scroller is aimed two cells before the
                    // cursor.
                    if (game.main.GameScreen.screenHeight > 160) {
                        game.main.GameScreen.scroller.setPosition(cursor);
                    } else {
                        game.main.GameScreen.scroller.setPosition(cursor - 2);
                    }
                    game.main.GameScreen.keysDown[2] = false;
                } else if (game.main.GameScreen.keysDown[4]) {
                    // Moving left from the first column, or below 0, goes to the previous tab, and
                    // updateRows() then resets the cursor to 0. Java gives -1 % 4 = -1, not 3,
                    // which is why cursor < 0 is tested on its own.
                    cursor--;
                    if (cursor % columns == columns - 1 || cursor < 0) {
                        selectTab(selectedTab - 1);
                    }
                    game.main.GameScreen.keysDown[4] = false;
                } else if (game.main.GameScreen.keysDown[6]) {
                    // Moving right past the last column goes to the next tab, which also resets
                    // the cursor to 0.
                    cursor++;
                    if (cursor % columns == 0 || cursor > columns * rows) {
                        selectTab(selectedTab + 1);
                    }
                    game.main.GameScreen.keysDown[6] = false;
                } else if (game.main.GameScreen.keysDown[8]) {
                    // Moving down from the last row wraps to the same column in the first row.
                    if (cursor / columns + 1 < rows) {
                        cursor += columns;
                    } else {
                        cursor %= columns;
                    }
                    if (game.main.GameScreen.screenHeight > 160) {
                        game.main.GameScreen.scroller.setPosition(cursor);
                    } else {
                        game.main.GameScreen.scroller.setPosition(cursor + 7);
                    }
                    game.main.GameScreen.keysDown[8] = false;
                }
                // Tabs 0 to 5 blank the middle label and tab 6 shows the avatar-change label; any
                // other tab index leaves the label as it was.
                if (warehouseMode) {
                    switch (selectedTab) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            middleItem.label = "";
                            break;

                        case 6:
                            middleItem.label = "Đổi Avatar";
                            break;
                    }
                }
            }
        } else {
            // Taps on the 40x40 boxes just left and just right of the quantity text, and the left
            // and right keys, step the quantity by one.
            if (game.main.GameScreen.pointerReleasedFlag) {
                int j1 = game.main.GameScreen.screenHeight - 135;
                int l1;
                if (game.main.GameScreen.isPointerInside((l1 = x + (width >> 1) + 10) - 40, j1 - 20, 40, 40)) {
                    changeQuantity(-1);
                } else if (game.main.GameScreen.isPointerInside(l1, j1 - 20, 40, 40)) {
                    changeQuantity(1);
                }
            } else if (game.main.GameScreen.keysDown[4]) {
                game.main.GameScreen.keysDown[4] = false;
                changeQuantity(-1);
            } else if (game.main.GameScreen.keysDown[6]) {
                game.main.GameScreen.keysDown[6] = false;
                changeQuantity(1);
            }
            // Counts calls since the last typed digit, for onSelect().
            idleTicks++;
        }
        super.handleKeys();
    }

    /**
     * Wraps within 1..99: stepping down from 1 gives 99 and stepping up from 99 gives 1.
     */
    private void changeQuantity(int i) {
        quantity += i;
        if (quantity < 1) {
            quantity = 99;
        }
        if (quantity > 99) {
            quantity = 1;
        }
    }

    /**
     * Acts only in quantity mode, and only on the key codes of '0' to '9'. A digit starts a new
     * number after more than 40 idle ticks, or when the pending number is 0 or already has two
     * digits; otherwise it is appended. Typing 4 then 2 gives 42, and a following 7 restarts the
     * number at 7. The result is stored straight into quantity.
     */
    public final void onSelect(int i) {
        if (quantityMode) {
            int digit;
            switch (i) {
                case 48: // '0'
                    digit = 0;
                    break;

                case 49: // '1'
                    digit = 1;
                    break;

                case 50: // '2'
                    digit = 2;
                    break;

                case 51: // '3'
                    digit = 3;
                    break;

                case 52: // '4'
                    digit = 4;
                    break;

                case 53: // '5'
                    digit = 5;
                    break;

                case 54: // '6'
                    digit = 6;
                    break;

                case 55: // '7'
                    digit = 7;
                    break;

                case 56: // '8'
                    digit = 8;
                    break;

                case 57: // '9'
                    digit = 9;
                    break;

                default:
                    return;
            }
            // Clears the digit flags so this same press is not taken as a tab choice once quantity
            // mode ends.
            for (int j = 0; j < tabCount + 1; j++) {
                if (game.main.GameScreen.digitsDown[j + 1]) {
                    game.main.GameScreen.digitsDown[j + 1] = false;
                }
            }

            if (idleTicks > 40) {
                pendingNumber = digit;
            } else if (pendingNumber == 0) {
                pendingNumber = digit;
            } else if (pendingNumber >= 10) {
                pendingNumber = digit;
            } else {
                pendingNumber = pendingNumber * 10 + digit;
            }
            idleTicks = 0;
            quantity = (short) pendingNumber;
            return;
        }
    }

    /**
     * Wraps only one step past either end: tabCount becomes 0 and -1 becomes tabCount - 1.
     * updateRows() then resets the cursor.
     */
    private void selectTab(int i) {
        selectedTab = i;
        if (selectedTab == tabCount) {
            selectedTab = 0;
        }
        if (selectedTab < 0) {
            selectedTab = tabCount - 1;
        }
        updateRows();
    }

    /**
     * Draws the parent screen underneath, then the panel translated to (x, y). The grid is clipped
     * to 144 px below the tab row and shifted up by the shared scroll offset. The cursor cell's
     * position is saved so the card overlay can be drawn afterwards in screen coordinates, outside
     * the clip.
     */
    public final void paint(Graphics g) {
        parentScreen.paint(g);
        g.translate(x, y);
        ChatPanel.drawTiledPanel(g, 0, 0, width, height - 20, 0xe24b14, 0x541c07, 0);
        int i = 25;
        // Tabs stack 20 px apart from y = 25. The selected tab is drawn wider and further left,
        // and each tab shows its 1-based digit key.
        for (int j = 0; j < tabCount; j++) {
            if (j == selectedTab) {
                ChatPanel.drawFrame(g, 5, i, 60, 20, 0xe7fb34, 0x541c07, 2, 2);
                Images.instance.drawBottomSlot(g, j, 30, i, 0);
            } else {
                ChatPanel.drawFrame(g, 25, i, 50, 20, 0xfb8d34, 0x541c07, 1, 2);
                Images.instance.drawBottomSlot(g, j, 35, i, 0);
            }
            Text.drawRenderedText(g, (new StringBuffer()).append(j + 1).toString(), 20, i + 2, 0xffff00, 0, 0);
            i += 20;
        }

        ChatPanel.drawFrame(g, 55, 5, 70, 25, 0xe7fb34, 0x541c07, 2, 0);
        if (warehouseMode) {
            Text.drawArialText(g, "Kho", 90, 6, 0x3a001e, 5);
        } else {
            Text.drawArialText(g, "Cửa hàng", 90, 6, 0x3a001e, 5);
        }
        ChatPanel.drawTiledPanel(g, 55, 20, 145, 155, 0xfb8d34, 0xa22b00, 1);
        if (tabs[selectedTab] != null) {
            g.setClip(0, 25, width, 144);
            g.translate(0, -ScrollState.scrollTop);
            int j = 0;
            int k = 0;
            int l = rows * columns;
            for (int i1 = 0; i1 < l; i1++) {
                int j1 = i1 % columns;
                int k1 = i1 / columns;
                int l1 = 60 + cellSize * j1 + j1 * 2;
                int i2 = 30 + cellSize * k1 + k1 * 2;
                ChatPanel.drawSquareBox(g, l1, i2, cellSize);
                if (i1 == cursor) {
                    g.setColor(0x22ff77);
                    g.fillRect(l1 + 1, i2 + 1, cellSize - 2, cellSize - 2);
                    j = l1;
                    k = i2;
                }
                if (i1 < tabs[selectedTab].size()) {
                    ((Card) tabs[selectedTab].elementAt(i1)).draw(g, l1, i2);
                }
            }
            // Resets the translation to the origin and the clip to the full screen before the
            // overlay is drawn.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, game.main.GameScreen.screenWidth, game.main.GameScreen.screenHeight);
            if (cursor < tabs[selectedTab].size()) {
                ((Card) tabs[selectedTab].elementAt(cursor)).drawOverlay(g, x + j, y + k + cellSize - ScrollState.scrollTop);
            }
            // Shown only for ItemBase cards. The panel shows the item, the quantity with a
            // blinking border, and the total cost as unit price times quantity, except on tab 6;
            // for example, 15 Gold at quantity 3 shows 45 Gold.
            if (quantityMode) {
                Card card;
                if ((card = (Card) tabs[selectedTab].elementAt(cursor)) instanceof ItemBase) {
                    g.translate(-g.getTranslateX(), -g.getTranslateY());
                    int left = x;
                    int top = game.main.GameScreen.screenHeight - 140;
                    int panelX = left + (width >> 2);
                    g.setClip(left, top, width, 60);
                    ChatPanel.drawPanel(g, panelX, top, width / 2, 60);
                    top += 20;
                    panelX += 5;
                    ItemBase item;
                    (item = (ItemBase) card).draw(g, panelX, top);
                    String s = (new StringBuffer(String.valueOf(quantity))).toString();
                    int textX = left + (width >> 1) + 10;
                    int textWidth = Text.arialPainter.getStringWidth(s);
                    Text.drawRenderedText(g, s, textX, top - 15, 0xffff00, 0, 1);
                    ChatPanel.drawBorderEdges(g, (textX - 10) - (textWidth >> 1), top - 15, textWidth + 20, toggle);
                    toggle = 2 - toggle;
                    if (item.values[0] > 0 && selectedTab != 6) {
                        Text.drawRenderedText(g, (new StringBuffer(String.valueOf(item.values[0] * quantity))).append(" ").append("Gold").toString(), textX, top + 5, 0xffff00, 0, 1);
                    }
                    if (item.values[1] > 0 && selectedTab != 6) {
                        Text.drawRenderedText(g, (new StringBuffer(String.valueOf(item.values[1] * quantity))).append(" ").append("Dina").toString(), textX, top + 20, 0xffff00, 0, 1);
                    }
                }
            }
        }
        super.paint(g);
    }

    /**
     * Drops the singleton and sets cellSize to 0, so a ShopScreen built afterwards sizes itself
     * with cellSize 0.
     */
    public static void clears() {
        instance = null;
        cellSize = 0;
    }
}
