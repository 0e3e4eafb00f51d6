/*
 * Singleton panel that shows a grid of items split into tabs, drawn over whichever screen was
 * current when it was shown. open takes one Vector per tab plus a right command. layoutGrid sizes
 * the grid for the selected tab and configures the shared ListScroller, whose scrollX both drawing
 * and pointer hit tests subtract. While unlocked, keyPressed moves the selection with the pointer,
 * digit keys and arrows. While locked, it edits a quantity instead, and handleMenu lets digit keys
 * type that quantity. update and draw both delegate to the parent screen first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class ShopPanel extends BaseScreen
{
    private static ShopPanel instance;
    /**
     * Number of tabs, taken from tabs.length; digit keys 1..itemCount pick them.
     */
    private int itemCount;
    public int selectedTab;
    /**
     * Row-major cell index within the grid. It may point past the tab's items at an empty cell.
     */
    public int selectedIndex;
    /**
     * 4, or 3 when the screen is at most 160 pixels wide.
     */
    private int columns;
    public static int cellSize;
    /**
     * Grid rows for the current tab, never fewer than minRows.
     */
    private int rows;
    private int minRows;
    public Vector[] tabs;
    /**
     * When set, keyPressed edits the quantity instead of moving the selection, and draw adds a
     * quantity box for a CardItem.
     */
    public boolean locked;
    /**
     * Selects the header label, and lets keyPressed rewrite the right command's text per tab.
     */
    public boolean storeOpen;
    private BaseScreen parentPanel;
    /**
     * Kept in 1..99 by moveQuantity; handleMenu sets it directly to a typed value in 0..99.
     */
    public int quantity;
    /**
     * Alternates between 2 and 0 on each locked draw and is passed to the scroll arrows.
     */
    private int frameFlip;
    /**
     * Digits typed so far in locked mode, at most two.
     */
    private int typedNumber;
    /**
     * Counts keyPressed calls in locked mode since the last digit; a count above 40 makes the next
     * digit start a new number.
     */
    private int idleTicks;
    public Button closeButton;
    public Button selectButton;
    
    public static void initStatics() {
        ShopPanel.cellSize = 32;
    }
    
    /**
     * Created lazily on first use. After clearStatics, the next call builds a new panel sized from
     * the current screen and cellSize.
     */
    public static ShopPanel getInstance() {
        if (ShopPanel.instance == null) {
            ShopPanel.instance = new ShopPanel();
        }
        return ShopPanel.instance;
    }
    
    public final void show() {
        // Clears held digit flags, which keyPressed would otherwise read as tab selections on the
        // first tick.
        for (int i = 0; i < GameCanvas.digitKeys.length; ++i) {
            if (GameCanvas.digitKeys[i]) {
                GameCanvas.digitKeys[i] = false;
            }
        }
        this.parentPanel = GameCanvas.currentScene;
        // Starts the shared scroll offset 50 pixels past the screen height; update then halves it
        // toward 0 each tick.
        BaseScreen.scrollPos = GameCanvas.screenHeight + 50;
        super.show();
    }
    
    /**
     * Requires a prior show, since it returns to parentPanel; it also resets the shared scroller
     * and the friend screen's loaded flag.
     */
    public final void hide() {
        this.storeOpen = false;
        if (FriendInfoScreen.getInstance().loaded) {
            FriendInfoScreen.getInstance().loaded = false;
        }
        GameCanvas.scroller.reset();
        this.parentPanel.show();
        System.gc();
    }
    
    public ShopPanel() {
        this.selectedTab = 0;
        this.selectedIndex = 0;
        this.columns = 4;
        this.minRows = 4;
        this.locked = false;
        this.storeOpen = false;
        this.quantity = 1;
        this.frameFlip = 2;
        this.idleTicks = 0;
        if (GameCanvas.screenWidth <= 160) {
            this.columns = 3;
        }
        // With cellSize 32 and 4 columns the width is 160 + 14 + 30 = 204, and with 3 columns it
        // is 170. The height is 128 + 10 + 60 = 198. The panel is centred on screen. cellSize must
        // already be set, which the static initializer does.
        super.width = ShopPanel.cellSize * (this.columns + 1) + 2 * (this.columns + 3) + 30;
        super.height = ShopPanel.cellSize * this.minRows + 2 * (this.minRows + 1) + 60;
        super.x = GameCanvas.centerX - super.width / 2;
        super.y = (GameCanvas.screenHeight - super.height) / 2;
        this.closeButton = new Button("Đóng", new ToggleFlagAction(this));
        this.selectButton = new Button("Chọn", new GiftMenuAction(this));
    }
    
    /**
     * Returns null when the selection sits on an empty cell past the tab's items.
     */
    public final RecordBase getSelectedItem() {
        if (this.selectedIndex < this.tabs[this.selectedTab].size()) {
            return (RecordBase)this.tabs[this.selectedTab].elementAt(this.selectedIndex);
        }
        return null;
    }
    
    /**
     * Always returns to tab 0. The first Vector must be non-null, because layoutGrid reads its
     * size.
     */
    public final void open(final Vector[] tabs, final Button rightCommand) {
        this.selectedTab = 0;
        super.rightCommand = null;
        super.rightCommand = rightCommand;
        this.tabs = null;
        this.tabs = tabs;
        this.itemCount = this.tabs.length;
        this.locked = false;
        this.layoutGrid();
    }
    
    /**
     * Always resets the selection to cell 0. Rows are the ceiling of size / columns, raised to
     * minRows: 9 items in 4 columns give 3 rows, raised to 4, while 17 items give 5.
     */
    private void layoutGrid() {
        this.selectedIndex = 0;
        this.rows = this.tabs[this.selectedTab].size() / this.columns;
        if (this.tabs[this.selectedTab].size() % this.columns != 0) {
            this.rows = this.tabs[this.selectedTab].size() / this.columns + 1;
        }
        if (this.rows < this.minRows) {
            this.rows = this.minRows;
        }
        final ListScroller scroller = GameCanvas.scroller;
        final int n = super.x + 5;
        final int n2 = super.y + 22;
        final int cellWidth = ShopPanel.cellSize;
        final int cellHeight = ShopPanel.cellSize;
        final int n3 = ShopPanel.cellSize * this.columns;
        final int n4 = ShopPanel.cellSize * this.rows;
        final int n5 = ShopPanel.cellSize * this.columns;
        final int n6 = this.minRows * ShopPanel.cellSize;
        // Passes the grid origin inside the panel, the cell size, the full grid extent and an
        // extent only minRows rows tall.
        scroller.configure(n, n2, cellWidth, cellHeight, n3, n4, n5, n6, 1);
    }
    
    @Override
    public final void update() {
        this.parentPanel.update();
        // The arithmetic shift rounds toward negative infinity. A positive offset therefore
        // reaches 0 (for example 250, 125, 62, 31 … 1, 0), but a negative one stalls at -1, which
        // the next check snaps to 0.
        if (BaseScreen.scrollPos != 0) {
            BaseScreen.scrollPos += -BaseScreen.scrollPos >> 1;
        }
        if (BaseScreen.scrollPos == -1) {
            BaseScreen.scrollPos = 0;
        }
    }
    
    @Override
    public final void keyPressed() {
        if (!this.locked) {
            final ShopPanel shopPanel = this;
            if (GameCanvas.pointerReleased && GameCanvas.isPointerInRect(super.x, super.y, super.width, super.height)) {
                // Tapping the header box calls layoutGrid again, which sends the selection back to
                // cell 0.
                if (GameCanvas.isPointerInRect(55 + super.x, 5 + super.y, 70, 25)) {
                    this.layoutGrid();
                }
                else {
                    // Tab labels are stacked 20 pixels apart, starting 25 pixels below the panel
                    // top.
                    for (int n = 25, i = 0; i < this.itemCount; ++i, n += 20) {
                        if (GameCanvas.isPointerInRect(5 + super.x, n + super.y, 60, 20)) {
							this.selectTab(i);
                            super.keyPressed();
                            return;
                        }
                    }
                    for (int j = 0; j < this.rows * this.columns; ++j) {
                        final int n2 = j % this.columns;
                        final int n3 = j / this.columns;
                        // These cell positions must match the cell positions in draw, including
                        // the 2-pixel gap and the scroll subtraction.
                        int n4 = 60 + (ShopPanel.cellSize + 2) * n2 + super.x;
                        int n5 = 30 + (ShopPanel.cellSize + 2) * n3 - ListScroller.scrollX + super.y;
                        if (GameCanvas.isPointerInRect(n4, n5, ShopPanel.cellSize, ShopPanel.cellSize)) {
                            // A second tap on the already selected cell raises key flag 5 instead
                            // of moving the selection.
                            if (this.selectedIndex == j) {
                                GameCanvas.keyPressed[5] = true;
                            }
                            else {
                                this.selectedIndex = j;
                            }
                            GameCanvas.scroller.scrollTo(this.selectedIndex);
                            super.keyPressed();
                            return;
                        }
                    }
                }
            }
            // Digit key k + 1 selects tab k; the flag is cleared so one press switches tabs only
            // once.
            for (int k = 0; k < shopPanel.itemCount; ++k) {
                if (GameCanvas.digitKeys[k + 1]) {
                    this.selectTab(k);
                    GameCanvas.digitKeys[k + 1] = false;
                    super.keyPressed();
                    return;
                }
            }
            if (GameCanvas.keyPressed[2]) {
                if (this.selectedIndex / this.columns > 0) {
                    this.selectedIndex -= this.columns;
                }
                else if (this.selectedIndex / this.columns == 0) {
                    // From the top row, up wraps to the same column in the last row: with 4
                    // columns and 4 rows, cell 2 becomes 14.
                    this.selectedIndex += (this.rows - 1) * this.columns;
                }
                if (GameCanvas.screenHeight > 160) {
                    GameCanvas.scroller.scrollTo(this.selectedIndex);
                }
                else {
                    // Screens at most 160 pixels high scroll to a target two cells earlier.
                    GameCanvas.scroller.scrollTo(this.selectedIndex - 2);
                }
                GameCanvas.keyPressed[2] = false;
            }
            else if (GameCanvas.keyPressed[4]) {
                --this.selectedIndex;
                // Stepping left out of the first column switches to the previous tab. For example,
                // 4 becomes 3, and 3 % 4 == 3, so the tab changes; 0 becomes -1 with the same
                // result. selectTab resets the index to 0.
                if (this.selectedIndex % this.columns == this.columns - 1 || this.selectedIndex < 0) {
                    this.selectTab(this.selectedTab - 1);
                }
                GameCanvas.keyPressed[4] = false;
            }
            else if (GameCanvas.keyPressed[6]) {
                ++this.selectedIndex;
                // Stepping right into a new row switches to the next tab, so 3 becomes 4 and the
                // tab changes. selectTab wraps the last tab round to 0.
                if (this.selectedIndex % this.columns == 0 || this.selectedIndex > this.columns * this.rows) {
                    this.selectTab(this.selectedTab + 1);
                }
                GameCanvas.keyPressed[6] = false;
            }
            else if (GameCanvas.keyPressed[8]) {
                // From the last row, down wraps to the same column in the top row: with 4 rows,
                // cell 13 becomes 13 % 4 = 1.
                if (this.selectedIndex / this.columns + 1 < this.rows) {
                    this.selectedIndex += this.columns;
                }
                else {
                    this.selectedIndex %= this.columns;
                }
                if (GameCanvas.screenHeight > 160) {
                    GameCanvas.scroller.scrollTo(this.selectedIndex);
                }
                else {
                    GameCanvas.scroller.scrollTo(this.selectedIndex + 7);
                }
                GameCanvas.keyPressed[8] = false;
            }
            // Tab 6 gets its own right-command label and tabs 0..5 get an empty one; other tabs
            // keep theirs. rightCommand must be non-null here.
            if (this.storeOpen) {
                switch (this.selectedTab) {
                    case 6: {
                        super.rightCommand.text = "Đổi Avatar";
                        break;
                    }
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 5: {
                        super.rightCommand.text = "";
                        break;
                    }
                }
            }
        }
        else {
            if (GameCanvas.pointerReleased) {
                // The two 40-pixel tap boxes sit on either side of a point 10 pixels right of the
                // panel's middle, the same centre at which draw writes the quantity.
                final int n6 = GameCanvas.screenHeight - 135;
                final int n7 = super.x + (super.width >> 1) + 10;
                if (GameCanvas.isPointerInRect(n7 - 40, n6 - 20, 40, 40)) {
                    this.moveQuantity(-1);
                }
                else if (GameCanvas.isPointerInRect(n7, n6 - 20, 40, 40)) {
                    this.moveQuantity(1);
                }
            }
            else if (GameCanvas.keyPressed[4]) {
                GameCanvas.keyPressed[4] = false;
                this.moveQuantity(-1);
            }
            else if (GameCanvas.keyPressed[6]) {
                GameCanvas.keyPressed[6] = false;
                this.moveQuantity(1);
            }
            // Counts every locked call, including those with no input, so an idle pause also ends
            // multi-digit entry.
            ++this.idleTicks;
        }
        super.keyPressed();
    }
    
    private void moveQuantity(final int n) {
        this.quantity += n;
        // Wraps both ways: 1 - 1 goes to 99 and 99 + 1 goes to 1.
        if (this.quantity < 1) {
            this.quantity = 99;
        }
        if (this.quantity > 99) {
            this.quantity = 1;
        }
    }
    
    @Override
    public final void handleMenu(final int n) {
        if (this.locked) {
            // Key codes 48..57 are the digit keys '0'..'9'; they type a quantity of up to two digits.
            int n2 = 0;
            switch (n) {
                case 48: {
                    n2 = 0;
                    break;
                }
                case 49: {
                    n2 = 1;
                    break;
                }
                case 50: {
                    n2 = 2;
                    break;
                }
                case 51: {
                    n2 = 3;
                    break;
                }
                case 52: {
                    n2 = 4;
                    break;
                }
                case 53: {
                    n2 = 5;
                    break;
                }
                case 54: {
                    n2 = 6;
                    break;
                }
                case 55: {
                    n2 = 7;
                    break;
                }
                case 56: {
                    n2 = 8;
                    break;
                }
                case 57: {
                    n2 = 9;
                    break;
                }
                default: {
                    return;
                }
            }
            // Clears digit flags 1 through itemCount + 1 that the same press may have set, so they
            // are not read later as tab selections.
            for (int i = 0; i < this.itemCount + 1; ++i) {
                if (GameCanvas.digitKeys[i + 1]) {
                    GameCanvas.digitKeys[i + 1] = false;
                }
            }
            // Example: starting from 0, pressing 4 gives 4 and then 2 gives 42. A third digit, 7,
            // restarts at 7 because 42 >= 10. A leading 0 counts as empty, so 0 followed by 5
            // gives 5.
            if (this.idleTicks > 40) {
                this.typedNumber = n2;
            }
            else if (this.typedNumber == 0) {
                this.typedNumber = n2;
            }
            else if (this.typedNumber >= 10) {
                this.typedNumber = n2;
            }
            else {
                this.typedNumber = this.typedNumber * 10 + n2;
            }
            this.idleTicks = 0;
            // Bypasses moveQuantity, so a typed 0 is kept as is.
            this.quantity = (short)this.typedNumber;
        }
    }
    
    /**
     * Wraps by exactly one step, from itemCount to 0 and from negative to the last tab; every
     * caller passes a value within one of the valid range. It always calls layoutGrid again, so
     * the selection resets to cell 0.
     */
    private void selectTab(final int selectedTab) {
        this.selectedTab = selectedTab;
        if (this.selectedTab == this.itemCount) {
            this.selectedTab = 0;
        }
        if (this.selectedTab < 0) {
            this.selectedTab = this.itemCount - 1;
        }
        this.layoutGrid();
    }
    
    @Override
    public final void draw(Graphics graphics) {
        this.parentPanel.draw(graphics);
        // Everything up to the grid is drawn relative to the panel's top-left corner.
        graphics.translate(super.x, super.y);
        ChatBox.drawFramed(graphics, 0, 0, super.width, super.height - 20, 14830356, 5512199, 0);
        int n = 25;
        for (int i = 0; i < this.itemCount; ++i) {
            if (i == this.selectedTab) {
                // The selected tab's frame starts at x 5 and is 60 wide; the others start at 25
                // and are 50 wide. The label i + 1 matches the digit key that selects the tab.
                ChatBox.drawFrame(graphics, 5, n, 60, 20, 15203124, 5512199, 2, 2);
                GameImages.instance.drawPanelBottom(graphics, i, 30, n, 0);
            }
            else {
				ChatBox.drawFrame(graphics, 25, n, 50, 20, 16485684, 5512199, 1, 2);
                GameImages.instance.drawPanelBottom(graphics, i, 35, n, 0);
            }
            BitmapFont.drawWithFont(graphics, new StringBuffer().append(i + 1).toString(), 20, n + 2, 16776960, 0, 0);
            n += 20;
        }
        ChatBox.drawFrame(graphics, 55, 5, 70, 25, 15203124, 5512199, 2, 0);
        if (this.storeOpen) {
            BitmapFont.drawArial(graphics, "Kho", 90, 6, 3801118, 5);
        }
        else {
            BitmapFont.drawArial(graphics, "Cửa hàng", 90, 6, 3801118, 5);
        }
        ChatBox.drawFramed(graphics, 55, 20, 145, 155, 16485684, 10627840, 1);
        // A null tab Vector stops after the frame and header but still lets the base class draw.
        if (this.tabs[this.selectedTab] == null) {
			super.draw(graphics);
            return;
        }
        graphics.setClip(0, 25, super.width, 144);
        // Shifts the grid up by the scroller's offset. The clip keeps rows that scroll outside the
        // grid area from showing.
        graphics.translate(0, -ListScroller.scrollX);
        int n2 = 0;
        int n3 = 0;
        for (int n4 = this.rows * this.columns, j = 0; j < n4; ++j) {
            final int n5 = j % this.columns;
            final int n6 = j / this.columns;
            final int n7 = 60 + ShopPanel.cellSize * n5 + n5 * 2;
            final int n8 = 30 + ShopPanel.cellSize * n6 + n6 * 2;
            ChatBox.drawSquare(graphics, n7, n8, ShopPanel.cellSize);
            // Remembers the selected cell's origin so that the detail view can be placed just
            // below it.
            if (j == this.selectedIndex) {
                graphics.setColor(2293623);
                graphics.fillRect(n7 + 1, n8 + 1, ShopPanel.cellSize - 2, ShopPanel.cellSize - 2);
                n2 = n7;
                n3 = n8;
            }
            if (j < this.tabs[this.selectedTab].size()) {
                ((RecordBase)this.tabs[this.selectedTab].elementAt(j)).paintAt(graphics, n7, n8);
            }
        }
        // Returns to absolute screen coordinates with a full-screen clip before drawing the detail
        // and the quantity box.
        graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (this.selectedIndex < this.tabs[this.selectedTab].size()) {
            final RecordBase recordBase = (RecordBase)this.tabs[this.selectedTab].elementAt(this.selectedIndex);
            recordBase.paintDetail(graphics, super.x + n2, super.y + n3 + ShopPanel.cellSize - ListScroller.scrollX);
        }
        // The quantity box is drawn only when the selected item is a CardItem.
        if (this.locked) {
            final ShopPanel shopPanel = this;
            final ShopPanel shopPanel2 = this;
            final RecordBase recordBase2 = (RecordBase)this.tabs[this.selectedTab].elementAt(this.selectedIndex);
            if (recordBase2 instanceof CardItem) {
                graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
                int n9 = shopPanel2.x;
                int n10 = GameCanvas.screenHeight - 140;
                final int n11 = n9;
                int n12 = n10;
                // The box starts a quarter of the panel width in, is half the panel wide and 60
                // pixels tall, and its top is 140 pixels above the screen bottom.
                n9 += shopPanel2.width >> 2;
                graphics.setClip(n11, n10, shopPanel2.width, 60);
                ChatBox.drawBox(graphics, n9, n12, shopPanel2.width / 2, 60);
                n12 += 20;
                final int n13 = n9 + 5;
                final RecordBase recordBase3 = recordBase2;
                recordBase3.paintAt(graphics, n13, n12);
                final CardItem shopPanel3 = (CardItem)recordBase3;
                final String string = new StringBuffer(String.valueOf(shopPanel.quantity)).toString();
                final int n14 = shopPanel2.x + (shopPanel2.width >> 1) + 10;
                final int stringWidth = BitmapFont.arialFontRenderer.stringWidth(string);
                BitmapFont.drawWithFont(graphics, string, n14, n12 - 15, 16776960, 0, 1);
                ChatBox.drawScrollArrows(graphics, n14 - 10 - (stringWidth >> 1), n12 - 15, stringWidth + 20, shopPanel2.frameFlip);
                // Toggles between 2 and 0 on every locked draw.
                shopPanel2.frameFlip = 2 - shopPanel2.frameFlip;
                // Each price line shows the unit price times the quantity, for example 15 × 3 =
                // "45 Gold". A line is skipped when that price is 0 or on tab 6.
                if (shopPanel3.prices[0] > 0 && shopPanel2.selectedTab != 6) {
                    BitmapFont.drawWithFont(graphics, new StringBuffer(String.valueOf(shopPanel3.prices[0] * shopPanel2.quantity)).append(" ").append("Gold").toString(), n14, n12 + 5, 16776960, 0, 1);
                }
                if (shopPanel3.prices[1] > 0 && shopPanel2.selectedTab != 6) {
                    BitmapFont.drawWithFont(graphics, new StringBuffer(String.valueOf(shopPanel3.prices[1] * shopPanel2.quantity)).append(" ").append("Dina").toString(), n14, n12 + 20, 16776960, 0, 1);
                }
            }
        }
        super.draw(graphics);
    }
    
    /**
     * Zeroing cellSize means the panel sizes would come out wrong if getInstance built a new panel
     * before initStatics ran again.
     */
    public static void clearStatics() {
        ShopPanel.instance = null;
        ShopPanel.cellSize = 0;
    }
    
    static {
        // Registers the class with Static and sets cellSize before any panel can be built.
        Static.regClass(35);
        initStatics();
    }
}
