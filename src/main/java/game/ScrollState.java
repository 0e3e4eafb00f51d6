/*
 * Tracks a selection index over a grid of count cells, along with the scroll offsets that keep it
 * in view. setup derives rows, columns and scroll limits and must run first, since clamp divides
 * by columns. update runs per frame and turns arrow keys and pointer drags or taps into a new
 * position. It reports that position through GameScreen.level.setSelectedIndex and recentres
 * through clamp. The offsets are static, so all instances and readers such as ListScreen share one
 * scrollTop, one scrollLeft and their targets.
 */
package game;

import game.main.GameScreen;

public final class ScrollState {
    private int contentHeight;
    private int contentWidth;
    private int viewHeight;
    private int viewWidth;
    private int columns;
    private int rows;
    public int forceY;
    public int forceX;
    public int subY;
    public int maxScrollY;
    public int subX;
    public int maxScrollX;
    private int pageWidth;
    private int pageHeight;
    private int areaX;
    private int areaY;
    private int count;
    /**
     * Current and target scroll offsets in pixels; clamp snaps the current value to the target
     * only in some cases, otherwise it changes just the target.
     */
    public static int scrollTop;
    public static int scrollTopTarget;
    public static int scrollLeft;
    public static int scrollLeftTarget;
    /**
     * Selected cell index in row-major order: the row is position / columns and the column is
     * position % columns.
     */
    private int position;
    public boolean active;
    private boolean moved;
    private int dragY;
    private int dragX;

    public static void cinitclone() {
    }

    public ScrollState() {
        this.active = false;
        this.dragY = 0;
        this.dragX = 0;
    }

    public final void setup(int areaX, int areaY, int pageWidth, int pageHeight, int contentWidth, int contentHeight, int viewWidth, int viewHeight, int count) {
        this.areaX = areaX;
        this.areaY = areaY;


        // Integer division drops a partial page. ListScreen passes 40-pixel pages and size * 40
        // content, which gives rows equal to the item count and one column.
        this.rows = contentHeight / pageHeight;
        this.columns = contentWidth / pageWidth;
        this.count = count;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.contentHeight = contentHeight;
        this.contentWidth = contentWidth;


        this.viewHeight = viewHeight;
        this.viewWidth = viewWidth;

        this.position = 0;
        ScrollState.scrollTopTarget = 0;
        ScrollState.scrollTop = 0;
        // The maximum vertical offset is content minus view plus 5 pixels. For example, 400 in a
        // 200 view gives 205; content shorter than the view gives 0.
        this.maxScrollY = contentHeight - this.viewHeight + 5;

        if (this.maxScrollY < 0) {
            this.maxScrollY = 0;
        }
        ScrollState.scrollLeftTarget = 0;
        ScrollState.scrollLeft = 0;
        this.maxScrollX = contentWidth - this.viewWidth;
        if (this.maxScrollX < 0) {
            this.maxScrollX = 0;
        }
        this.active = true;
    }

    /**
     * Marks the scroller inactive and asks the VM to collect garbage.
     */
    public final void reset() {
        this.active = false;
        System.gc();
    }

    public final void setPosition(int position) {
        this.position = position;
        this.clamp();
    }

    public final void update() {
        // While the intro menu or another active screen is up, input is left unconsumed for it.
        if (GameScreen.intro.active) {
            return;
        }
        if (GameScreen.activeScreen != null) {
            return;
        }
        this.moved = false;

        // Only one arrow key is handled per call. Keys 8 and 2 step a whole row (columns cells)
        // forward or back, and keys 6 and 4 step one cell; both wrap past either end. With count
        // 10 and one column, stepping forward from 9 gives 10, which wraps to 0, and stepping back
        // from 0 gives 9.
        if (GameScreen.keysDown[8]) {
            this.position += this.columns;
            if (this.position >= this.count) {
                this.position = 0;
            }
            this.moved = true;
            GameScreen.level.setSelectedIndex(this.position);
            GameScreen.keysDown[8] = false;
        }
        else if (GameScreen.keysDown[2]) {
            this.position -= this.columns;
            if (this.position < 0) {
                this.position = this.count - 1;
            }
            this.moved = true;
            GameScreen.level.setSelectedIndex(this.position);
            GameScreen.keysDown[2] = false;
        }
        else if (GameScreen.keysDown[6]) {
            this.position++;
            if (this.position >= this.count) {
                this.position = 0;
            }
            this.moved = true;
            GameScreen.level.setSelectedIndex(this.position);
            GameScreen.keysDown[6] = false;
        }
        else if (GameScreen.keysDown[4]) {
            this.position--;
            if (this.position < 0) {
                this.position = this.count - 1;
            }
            this.moved = true;
            GameScreen.level.setSelectedIndex(this.position);
            GameScreen.keysDown[4] = false;
        }


        if (GameScreen.instance.hasPointerEvents()) {

            if (GameScreen.isPointerInside(this.areaX, this.areaY, this.contentWidth, this.viewHeight)) {

                if (GameScreen.pointerHeld) {
                    // Positive when the pointer has moved up from where it was pressed.
                    this.dragY = GameScreen.pressY - GameScreen.pointerY;
                    // Scale the drag by how much longer the content is than the view
                    final int factor = this.contentHeight / this.viewHeight << 1;
                    // Division binds before the shift, so factor is (contentHeight / viewHeight) *
                    // 2. With 400 over 200 the factor is 4 and a 30-pixel drag becomes 120;
                    // content shorter than the view gives 0 and leaves the drag unscaled.
                    if (factor != 0) {
                        this.dragY *= factor;
                    }
                    this.dragX = GameScreen.pressX - GameScreen.pointerX;
                }

                if (GameScreen.pointerReleasedFlag) {
                    // On release the new target may overshoot either end by rows pixels before the
                    // pointer is mapped back to a cell.
                    if ((ScrollState.scrollTopTarget = ScrollState.scrollTop + this.dragY) < -this.rows) {
                        ScrollState.scrollTopTarget = -this.rows;
                    }
                    if (ScrollState.scrollTopTarget > this.maxScrollY + this.rows) {
                        ScrollState.scrollTopTarget = this.maxScrollY + this.rows;
                    }
                    if ((ScrollState.scrollLeftTarget = ScrollState.scrollLeft + this.dragX) < -this.rows) {
                        ScrollState.scrollLeftTarget = -this.rows;
                    }
                    if (ScrollState.scrollLeftTarget > this.maxScrollX + this.rows) {
                        ScrollState.scrollLeftTarget = this.maxScrollX + this.rows;
                    }

                    // Finds the cell under the pointer in content coordinates: with target 120,
                    // pointerY 150, areaY 40 and pageHeight 40, the row is 230 / 40 = 5.
                    int row = (ScrollState.scrollTopTarget + GameScreen.pointerY - this.areaY) / this.pageHeight;
                    // A movement under 10 pixels counts as a tap, so clamp recentres on the tapped
                    // cell; a longer drag keeps the flung target.
                    if (Math.abs(this.dragY) < 10) {
                        this.moved = true;
                    }
                    this.position = row * this.columns;
                    if (this.columns > 1) {
                        this.position += (ScrollState.scrollLeftTarget + GameScreen.pointerX - this.areaX) / this.pageWidth;
                    }
                    if (this.position < 0) {
                        this.position = 0;
                    }
                    // Keeps the index inside the rows * columns grid.
                    if (this.position >= this.rows * this.columns) {
                        this.position = this.rows * this.columns - 1;
                    }
                    GameScreen.level.setSelectedIndex(this.position);
                }
            }
        }
        if (this.moved) {
            this.clamp();
        }
    }

    private void clamp() {
        // Centres the selected row: the target is the row's top minus half the view, clamped to
        // 0..maxScrollY. Position 7 with one column, 40-pixel pages and a 200 view gives 280 - 100
        // = 180.
        ScrollState.scrollTopTarget = this.position / this.columns * this.pageHeight - this.viewHeight / 2;
        if (ScrollState.scrollTopTarget < 0) {
            ScrollState.scrollTopTarget = 0;
        }
        if (ScrollState.scrollTopTarget > this.maxScrollY) {
            ScrollState.scrollTopTarget = this.maxScrollY;
        }
        // The current offset jumps straight to the target when the selected row is the first one
        // or beyond rows - 1, for example after wrapping back to 0.
        if (this.position / this.columns > this.rows - 1) {
            ScrollState.scrollTop = ScrollState.scrollTopTarget;
        }
        else if (this.position / this.columns == 0) {
            ScrollState.scrollTop = ScrollState.scrollTopTarget;
        }
        // Horizontal centring follows the same rule per column and snaps when the column is 0.
        ScrollState.scrollLeftTarget = this.position % this.columns * this.pageWidth - this.viewWidth / 2;
        if (ScrollState.scrollLeftTarget < 0) {
            ScrollState.scrollLeftTarget = 0;
        }
        if (ScrollState.scrollLeftTarget > this.maxScrollX) {
            ScrollState.scrollLeftTarget = this.maxScrollX;
        }
        if (this.position % this.columns > this.columns - 1) {
            ScrollState.scrollLeft = ScrollState.scrollLeftTarget;
        }
        else if (this.position % this.columns == 0) {
            ScrollState.scrollLeft = ScrollState.scrollLeftTarget;
        }
    }

    static {
        // Registers under id 1 so Static can re-run or reset these statics.
        Static.regClass(1);
        cinitclone();
    }

    /**
     * Zeroes the shared offsets, which every ScrollState instance reads.
     */
    public static void clears() {
        ScrollState.scrollTop = 0;
        ScrollState.scrollTopTarget = 0;
        ScrollState.scrollLeft = 0;
        ScrollState.scrollLeftTarget = 0;
    }
}
