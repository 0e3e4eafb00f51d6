/*
 * Singleton popup screen that shows a scrollable list of item entries and, below it, a footer with
 * reward items, gold, dina and experience. The whole popup is painted over whatever scene was
 * current when show was called. show stores the data, sizes the panel, opens the ChatBox frame
 * with the title, activates this screen and configures the shared scroller, and paint relies on
 * all of those fields. close clears the soft-key commands, resets the scroller and reactivates the
 * remembered screen, while updateScreen keeps that screen updating underneath.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameCanvas;

public final class RewardPopup extends BaseScreen {

    /**
     * Fixed center command; its CloseAction3 receives this popup.
     */
    private Button closeButton = new Button("Đóng", new CloseAction3(this));
    private static RewardPopup instance;
    private Vector items;
    private int listHeight;
    /**
     * Scene that was current when show ran. paint draws it first and close reactivates it, so show
     * must run before either of them.
     */
    private BaseScreen backScreen;
    private int gold;
    private int dina;
    private int exp;
    private Vector rewards;

    public static RewardPopup getInstance() {
        if (RewardPopup.instance == null) {
            RewardPopup.instance = new RewardPopup();
        }
        return RewardPopup.instance;
    }

    /**
     * items and rewards are kept by reference. Any previous vectors are emptied before being
     * replaced, which also empties them for every other holder of those vectors.
     */
    public final void show(final String title, final Vector items, final Vector rewards, final int gold, final int dina, final int exp, final Button leftCommand, final Button rightCommand) {
        this.selectedIndex = 0;
        this.leftCommand = leftCommand;
        this.centerCommand = this.closeButton;
        this.rightCommand = rightCommand;
        // Captured at the start of show, before this popup is activated further down.
        this.backScreen = GameCanvas.currentScene;
        if (this.items != null) {
            this.items.removeAllElements();
            this.items = null;
        }
        this.items = items;
        this.gold = gold;
        this.dina = dina;
        this.exp = exp;
        if (this.rewards != null) {
            this.rewards.removeAllElements();
            this.rewards = null;
        }
        this.rewards = rewards;
        // Screens narrower than 160 pixels use the whole display; wider ones get a 20-pixel margin
        // on each side. Example: a 240x320 screen gives a 200x280 panel at (20, 20).
        if (GameCanvas.screenWidth < 160) {
            this.panelX = 0;
            this.panelY = 0;
            this.panelWidth = GameCanvas.screenWidth;
            this.panelHeight = GameCanvas.screenHeight;
        } else {
            this.panelWidth = GameCanvas.screenWidth - 40;
            this.panelHeight = GameCanvas.screenHeight - 40;
            this.panelX = (GameCanvas.screenWidth - this.panelWidth >> 1);
            this.panelY = (GameCanvas.screenHeight - this.panelHeight >> 1);
        }
        // Each row is 36 pixels tall, and the list is capped to leave 120 pixels below it (110 on
        // screens 168 pixels tall or shorter). Example: 10 items give 360, and a 280-pixel panel
        // caps this at 160.
        this.listHeight = items.size() * 36;
        if (this.listHeight > this.panelHeight - 120) {
            if (GameCanvas.screenHeight > 168) {
                this.listHeight = this.panelHeight - 120;
            } else {
                this.listHeight = this.panelHeight - 110;
            }
        }
        ChatBox.getInstance().show(title, this.panelWidth, this.panelHeight, 1);
        super.activate();
        if (GameCanvas.screenHeight > 168) {
            // On screens 168 pixels tall or shorter, the scroller's visible height is one 36-pixel
            // row less than listHeight.
            GameCanvas.scroller.configure(20, RewardPopup.menuOffsetY + 25, this.panelWidth, 36, this.panelWidth, this.items.size() * 36, this.panelWidth, this.listHeight, this.items.size());
        } else {
            GameCanvas.scroller.configure(20, RewardPopup.menuOffsetY + 25, this.panelWidth, 36, this.panelWidth, this.items.size() * 36, this.panelWidth, this.listHeight - 36, this.items.size());
        }
    }

    public final void paint(final Graphics graphics) {
        try {
            graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            this.backScreen.paint(graphics);
            ChatBox.getInstance().paint(graphics);
            // Only rows in the range derived from the scroll offset are painted. rowY starts at
            // that range's first row times 36, so each row keeps its absolute position.
            final IndexRange range = GameCanvas.getVisibleRange(ListScroller.scrollX, 40, this.items.size(), 1, this.panelHeight);
            int rowY = 36 * range.start;
            graphics.setClip(this.panelX, this.panelY + 25, this.panelWidth, this.listHeight);
            if (GameCanvas.screenHeight > 168) {
                // Translating by the negated scroll offset moves the list up as it scrolls; short
                // screens skip the extra 25-pixel shift.
                graphics.translate(0, -ListScroller.scrollX + RewardPopup.menuOffsetY + 25);
            } else {
                graphics.translate(0, -ListScroller.scrollX + RewardPopup.menuOffsetY);
            }
            for (int i = range.start; i < range.end; ++i) {
                // The selected row gets a header band drawn behind it.
                if (i == this.selectedIndex) {
                    ChatBox.fillHeader(graphics, 25, rowY, GameCanvas.screenWidth - 50, 36);
                }
                final ItemEntry itemEntry = (ItemEntry) this.items.elementAt(i);
                if (GameCanvas.screenWidth < 160) {
                    itemEntry.paint(graphics, 0, rowY, GameCanvas.screenWidth, 36);
                } else {
                    itemEntry.paint(graphics, 25, rowY, GameCanvas.screenWidth - 50, 36);
                }
                rowY += 36;
            }
            int y = this.panelY + 25 + this.listHeight;
            // Cancels the list translation, so the footer is drawn in screen coordinates starting
            // just below the list area.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            graphics.setClip(this.panelX, y, this.panelWidth, this.panelHeight - this.listHeight);
            y += 10;
            int x = this.panelX + 10;
            graphics.setColor(10092458);
            graphics.drawLine(x, y - 5, x + this.panelWidth - 20, y - 5);
            BitmapFont.drawBorderedText(graphics, "Phần thưởng", x, y, 16711680, 0, 4);
            if (this.rewards.size() > 0) {
                y += 30;
                x += 10;
                // Reward items go left to right, each icon followed by its count. x then advances
                // by the count text's width plus 20 pixels.
                for (int size = this.rewards.size(), j = 0; j < size; ++j) {
                    final Item item = (Item) this.rewards.elementAt(j);
                    item.paint(graphics, x - 10, y - 20);
                    x += 15;
                    final String text = new StringBuffer(" ").append(item.count).toString();
                    BitmapFont.drawBorderedText(graphics, text, x, y - 10, 16711680, 0, 4);
                    x += BitmapFont.defaultFont.stringWidth(text) + 20;
                }
            }
            // When there are no rewards, y skips the 30-pixel reward row, so the gold and
            // experience lines move up.
            final int textX = this.panelX + 10;
            y += 20;
            BitmapFont.drawBorderedText(graphics, new StringBuffer("Gold ").append(this.gold).append(" ").append("Dina").append(" ").append(this.dina).toString(), textX, y, 16776960, 0, 4);
            y += 15;
            BitmapFont.drawBorderedText(graphics, new StringBuffer("Kinh nghiệm ").append(this.exp).toString(), textX, y, 16776960, 0, 4);
            super.paint(graphics);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void handleInput() {

        super.handleInput();
    }

    /**
     * Forwards updates to the screen underneath, so it keeps updating while the popup is shown.
     */
    public final void updateScreen() {
        this.backScreen.updateScreen();
    }

    public final void close() {
        this.rightCommand = null;
        this.centerCommand = null;
        this.leftCommand = null;
        GameCanvas.scroller.reset();
        this.backScreen.activate();
    }

    static {
        Static.regClass(22);
        cinitclone();
    }

    public static void cinitclone() {
    }

    /**
     * Drops the singleton; the next getInstance call builds a fresh popup.
     */
    public static void clears() {
        RewardPopup.instance = null;
    }
}
