package game;

import game.main.GameScreen;
import javax.microedition.lcdui.Graphics;

public final class TopUpScreen extends BaseScreen {

    // ─── Singleton ──────────────────────────────────────────────────────────────

    /** The single shared instance. */
    private static TopUpScreen instance;
    // ------------------------------------------------------------------ Layout

    /** Three scroll-list rows (card code / serial / card type). */
    private ScrollList[] items;

    /** Field labels: "Mã số thẻ", "Số series", "Loại thẻ". */
    private String[] labels = { "Mã số thẻ", "Số series", "Loại thẻ" };

    /** Usable content width. */
    private int itemWidth;

    /** Left X coordinate of item contents. */
    private int itemLeft;

    // ------------------------------------------------------------------ Navigation

    /** Selected row index. */
    private int selectedIndex = 0;

    // ------------------------------------------------------------------ Softkeys

    /** Bottom-left close button ("Đóng"). */
    private MenuItem closeButton;

    /** Bottom-centre confirm button ("Nạp thẻ"). */
    private MenuItem topUpButton;

    // ------------------------------------------------------------------ Parent screen

    /** The background level/game screen. */
    private BaseScreen parentScreen;

    /** Selected mobile provider index (from call site). */
    private int providerIndex;

    // ─── Accessor ───────────────────────────────────────────────────────────────

    /** Returns the shared instance, clearing the card code row on each call. */
    public static TopUpScreen getInstance() {
        if (instance == null) {
            instance = new TopUpScreen();
        }
        // Only the card code is cleared; the serial row keeps its text between openings.
        instance.items[0].setText("");
        return instance;
    }

    // ─── Show helper ────────────────────────────────────────────────────────────

    public final void selectProvider(int provider) {
        // The parent is captured here. release, layout and paint all use it, so this must run
        // before the screen is shown.
        this.parentScreen  = GameScreen.level;
        this.rightItem     = this.items[0].action;
        this.leftItem      = this.closeButton;
        this.middleItem    = this.topUpButton;
        this.providerIndex = provider;

        ScrollList providerRow = this.items[2];
        String name;
        // Unknown provider numbers display as "Mobiphone", but providerIndex keeps the raw value.
        switch (provider) {
            case 0:  name = "Mobiphone";  break;
            case 1:  name = "Vinaphone";  break;
            case 2:  name = "Viettel";    break;
            case 3:  name = "VTC";        break;
            case 4:  name = "FPT";        break;
            case 5:  name = "MegaCard";   break;
            default: name = "Mobiphone";  break;
        }
        providerRow.setText(name);
        super.show();
    }

    // ─── Constructor ────────────────────────────────────────────────────────────

    public TopUpScreen() {
        int popupH;
        int popupY;
        int popupX;
        int popupW;

        // Size and position the popup
        if (GameScreen.screenWidth > 160) {
            popupW = GameScreen.threeQuartersX;
            popupX = (GameScreen.screenWidth - popupW) / 2;
            // Four row heights plus 40 px of margins: a menuHeight of 16 gives 4*18 + 40 = 112.
            popupH = 4 * (BaseScreen.menuHeight + 2) + 10 + 30;
            popupY = (GameScreen.screenHeight - popupH) / 2;
        } else {
            popupW = GameScreen.screenWidth;
            popupH = 4 * (BaseScreen.menuHeight + 2) + 10 + 30;
            popupX = 0;
            popupY = 10;
        }

        this.width  = popupW;
        this.x      = popupX;
        this.height = popupH;
        this.y      = popupY;

        // Label column is 70 px wide; value column fills the rest
        int labelColumnWidth = popupW - 80;
        this.itemWidth = labelColumnWidth;
        this.itemLeft  = this.x + 70;

        // First content row starts below the title
        int currentY = this.y + 15 + (BaseScreen.menuHeight + 2) / 2;

        // Create one ScrollList per row
        this.items = new ScrollList[3];
        for (int i = 0; i < 3; i++) {
            this.items[i] = new ScrollList();
            this.items[i].y      = currentY;
            this.items[i].width  = labelColumnWidth;
            this.items[i].height = BaseScreen.menuHeight + 2;

            if (i == 0) {
                this.items[0].setInputMode(1);
            }
            this.items[i].focused = false;
            // The step is 2 px larger than the row height, which leaves a gap between rows.
            currentY += BaseScreen.menuHeight + 4;
        }

        // Select the first row
        this.items[0].focused = true;

        // Row 2 (provider name) is read-only — set by selectProvider()
        this.items[2].locked = true;

        // Bottom softkeys
        this.topUpButton = new MenuItem("Nạp thẻ", new CardRechargeAction(this));
        this.closeButton = new MenuItem("Đóng",    new ReloadAction(this));
    }

    // ─── BaseScreen overrides ───────────────────────────────────────────────────

    public final void release() {
        this.middleItem = null;
        this.rightItem  = null;
        this.leftItem   = null;
        // Closing restores the parent screen that selectProvider captured.
        GameScreen.scroller.reset();
        this.parentScreen.show();
    }

    public final void layout() {
        int targetX = this.itemLeft;
        // The parent is laid out first so it keeps updating under the popup.
        this.parentScreen.layout();

        // Smoothly animate all item contents toward targetX
        for (int i = 0; i < 3; i++) {
            ScrollList item = this.items[i];
            if (item.x != targetX) {
                // Each pass moves half the remaining distance, rounded up. Going from 0 toward 100
                // the steps are 50, 75, 88, 94, 97, 99, 100.
                item.x += (targetX - item.x + 1) >> 1;
            }
            item.layout();
        }
    }

    public final void handleKeys() {
        // Handle pointer (touch) selection of value rows
        if (GameScreen.pointerReleasedFlag) {
            // Only rows 0 and 1 can take focus; the provider row is excluded.
            int rowCount = this.items.length - 1; // exclude the read-only provider row
            for (int i = 0; i < rowCount; i++) {
                ScrollList item = this.items[i];
                if (GameScreen.isPointerInside(item.x, item.y, item.width, item.height)) {
                    this.selectedIndex = i;
                    item.focused      = true;
                    this.rightItem     = item.action;
                } else {
                    item.focused = false;
                }
            }
        }

        // Keyboard up/down navigation
        if (GameScreen.keysDown[2]) {
            // Up arrow — wrap to last editable row
            this.selectedIndex--;
            if (this.selectedIndex < 0) {
                // Wrapping up lands on index 1, the serial row.
                this.selectedIndex = this.items.length - 2;
            }
        } else if (GameScreen.keysDown[8]) {
            // Down arrow — wrap to first row
            this.selectedIndex++;
            if (this.selectedIndex >= this.items.length - 1) {
                this.selectedIndex = 0;
            }
        }

        // Apply keyboard navigation highlight
        if (GameScreen.keysDown[2] || GameScreen.keysDown[8]) {
            // The key is consumed so the same press is not handled again by the base class.
            GameScreen.clearKeys();
            int rowCount = this.items.length - 1;
            for (int i = 0; i < rowCount; i++) {
                ScrollList item = this.items[i];
                if (this.selectedIndex == i) {
                    item.focused  = true;
                    this.rightItem = item.action;
                }
                item.focused = (this.selectedIndex == i);
            }
        }

        super.handleKeys();
    }

    /**
     * The delta goes only to the focused editable row.
     */
    public final void onSelect(int delta) {
        int rowCount = this.items.length - 1;
        for (int i = 0; i < rowCount; i++) {
            if (this.items[i].focused) {
                this.items[i].handleKey(delta);
            }
        }
        super.onSelect(delta);
    }

    public final void paint(Graphics g) {
        this.parentScreen.paint(g);

        // Reset Graphics translate
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(this.x, this.y, this.width, this.height);

        // Background panel
        ChatPanel.drawTiledPanel(g, this.x, this.y, this.width, this.height,
                                 0xE24B14, 0x541C07, 0);

        // Title
        Text.drawRenderedText(g, "Nạp Tiền",
                this.x + (this.width / 2), this.y + 5,
                0xFF0000, 0, 1);

        // Row labels — drawn to the left of each value row
        int labelCount = this.labels.length;
        // Each label sits 4 px below its row's top, so there must be no more labels than rows.
        for (int i = 0; i < labelCount; i++) {
            Text.drawRenderedText(g, this.labels[i],
                    this.x + 10, this.items[i].y + 4,
                    0xFFFF00, 0, 4);
        }

        // Value items
        int totalItems = this.items.length;
        for (int i = 0; i < totalItems; i++) {
            this.items[i].paint(g);
        }

        super.paint(g);
    }

    // ─── Accessors for the button callbacks ─────────────────────────────────────

    static ScrollList[] getItems(TopUpScreen screen) {
        return screen.items;
    }

    /**
     * The button callbacks read the provider through this accessor.
     */
    static int getProviderIndex(TopUpScreen screen) {
        return screen.providerIndex;
    }

    // ─── Static initialiser ─────────────────────────────────────────────────────

    public static void clears() {
        instance = null;
    }

    public static void cinitclone() { }

    static {
        Static.regClass(47);
        TopUpScreen.cinitclone();
    }
}
