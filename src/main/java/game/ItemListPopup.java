/*
 * A singleton modal list that draws over the screen that was current when it opened. It shows a
 * vector of Card rows spaced 40 pixels apart, in a panel inset 20 pixels from each screen edge.
 * setItems and removeItem resize the shared scroller and progress bar to the row count, and paint
 * reads the shared scroll offset and draws only the visible rows. setItems and open must both run
 * before paint or layout, because those use items and parentScreen. dismiss clears the buttons,
 * resets the scroller and shows parentScreen again.
 */
package game;

import java.util.Vector;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;

public final class ItemListPopup extends BaseScreen {

    private static ItemListPopup instance;

    /**
     * Set from GameScreen.level by open. It is painted underneath the list and shown again by
     * dismiss.
     */
    private BaseScreen parentScreen;
    private String title;
    private Vector items = null;

    private MenuItem closeButton;

    /**
     * Loop counter kept as a field. After paint it holds the end of the visible range.
     */
    public int drawIndex;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public static ItemListPopup getInstance() {
        if (instance == null) {
            instance = new ItemListPopup();
        }
        return instance;
    }

    public final void setItems(Vector items) {
        this.items = items;
        this.refreshLayout();
    }

    public final void open(String title, MenuItem leftBtn,
                           MenuItem centerBtn, MenuItem rightBtn) {
        // Selection restarts at the first row. When no right button is given, the built-in close
        // button fills that slot.
        this.selectedIndex = 0;
        this.leftItem = null;
        this.leftItem = leftBtn;
        if (rightBtn == null) {
            this.rightItem = this.closeButton;
        } else {
            this.rightItem = rightBtn;
        }
        this.middleItem = null;
        this.middleItem = centerBtn;
        this.parentScreen = GameScreen.level;
        this.title = title;
        this.show();
    }

    private void refreshLayout() {
        // The scroll viewport starts 40 pixels below the panel top and is panelHeight - 50 tall.
        // Content is 40 pixels per row, so 6 items give 240.
        ProgressBar.getInstance().reset(this.panelHeight - 50, this.items.size() * 40,
                ScrollState.scrollTop);
        GameScreen.scroller.setup(this.panelX, this.panelY + 40,
                this.panelWidth, 40, this.panelWidth,
                this.items.size() * 40,
                this.panelWidth, this.panelHeight - 50,
                this.items.size());
    }

    public ItemListPopup() {
        // On a 240x320 screen this gives a 200x280 panel at (20, 20).
        this.panelWidth = GameScreen.screenWidth - 40;
        this.panelHeight = GameScreen.screenHeight - 40;
        this.panelX = (GameScreen.screenWidth - this.panelWidth) / 2;
        this.panelY = (GameScreen.screenHeight - this.panelHeight) / 2;
        this.closeButton = new MenuItem("Đóng", new ClosePopupAction(this));
    }

    public final void paint(Graphics g) {
        parentScreen.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        ChatPanel.drawCaptionBox(g, this.title, this.panelX, this.panelY,
                this.panelWidth, this.panelHeight, 16485684, 14830356);
        g.translate(0, this.panelY);
        ProgressBar.getInstance().draw(g,
                (this.panelX + this.panelWidth) - 10, 30);
        Point range = GameScreen.visibleRange(ScrollState.scrollTop,
                40, this.items.size(), 1, GameScreen.screenHeight - 80);
        // Rows start 40 below the panel top, so row n sits at 40 * (n + 1); a first visible row of
        // 3 is drawn at 160 before the scroll shift.
        int y2 = 0 + 40 * (range.x + 1);
        // Clips to the list area, which starts 30 below the panel top and is 50 shorter than the
        // panel, so scrolled rows stay out of the caption.
        g.setClip(this.panelX, 30, this.panelWidth,
                this.panelHeight - 50);
        g.translate(0, -ScrollState.scrollTop);
        for (this.drawIndex = range.x; this.drawIndex < range.y; this.drawIndex++) {
            if (this.drawIndex == this.selectedIndex) {
                ChatPanel.fillTitleBar(g, this.panelX + 5, y2,
                        this.panelWidth - 10, 36);
            }
            // Every element must be a Card, or this cast throws ClassCastException.
            Card item = (Card) this.items.elementAt(this.drawIndex);
            item.drawAt(g, this.panelX + 5, y2, this.panelWidth - 10, 36);
            y2 += 40;
        }
        super.paint(g);
    }

    public final void removeItem(Card item) {
        // Removes the first equal element and recomputes the scroll extents. selectedIndex is left
        // unchanged and may end up past the end, where getSelectedItem returns null.
        this.items.removeElement(item);
        this.refreshLayout();
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public final void layout() {
        this.parentScreen.layout();
        // Passes the current and target scroll offsets to the progress bar after the parent lays
        // out.
        ProgressBar.getInstance().update(ScrollState.scrollTop,
                ScrollState.scrollTopTarget);
    }

    public final Card getSelectedItem() {
        // An index that is out of range, such as -1 or one past the end after removals, yields
        // null.
        if (this.selectedIndex >= 0 && this.selectedIndex < this.items.size()) {
            return (Card) this.items.elementAt(this.selectedIndex);
        }
        return null;
    }

    public final void dismiss() {
        this.middleItem = null;
        this.rightItem = null;
        this.leftItem = null;
        GameScreen.scroller.reset();
        this.parentScreen.show();
    }

    public static void cinitclone() {
    }

    public static void clears() {
        // Drops the singleton, so the next getInstance builds a new one with a fresh layout and
        // close button.
        ItemListPopup.instance = null;
    }
}
