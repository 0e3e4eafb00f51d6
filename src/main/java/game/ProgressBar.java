/*
 * Shared 4-pixel-wide vertical indicator. Its thumb length is the share of a larger extent that is
 * visible, and its offset follows a position. reset sets the sizes, update moves the thumb and
 * hides it when position equals end, and draw paints it unless done or hidden. done and visible
 * are static, so all instances share them.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class ProgressBar {
    private static ProgressBar instance;
    private int remaining = 0;
    private int total;
    private int fillOffset;
    private int percent = 100;
    private int fillWidth;
    private static boolean done;
    private static boolean visible;

    public ProgressBar() {
    }

    public final void reset(int max, int width, int current) {
        this.total = max;
        this.percent = 100;
        // The hidden extent. With max 100 and width 400, remaining is 300 and percent is 25, so
        // the thumb is 23 pixels tall.
        this.remaining = width - max;
        if (width > max) {
            this.percent = max * 100 / width;
            // A 2 percent floor stops a very long extent from shrinking the thumb to nothing.
            if (this.percent < 2) {
                this.percent = 2;
            }

            this.fillWidth = current * 100 / this.remaining;
            // The free track is max minus the thumb, 75 in the example. With current 150,
            // fillWidth is 50 and fillOffset is 37.
            int temp = max - max * this.percent / 100;
            this.fillOffset = this.fillWidth * temp / 100;
        }

        // True when width is at most max, so the whole extent fits and nothing is drawn.
        done = this.remaining + max <= max;
        visible = true;
    }

    public final void update(int position, int end) {
        // This guard also keeps update from dividing by a remaining of zero.
        if (done) {
            return;
        }
        this.fillWidth = position * 100 / this.remaining;
        int bar = this.total - this.total * this.percent / 100;
        this.fillOffset = this.fillWidth * bar / 100;
        // Limits the thumb's start to 3 pixels short of the track's length.
        if (this.fillOffset > -3 + this.total) {
            this.fillOffset = -3 + this.total;
        }

        if (position != end) {
            visible = true;
        } else {
            visible = false;
        }
    }

    public final void draw(Graphics g, int x, int y) {
        if (done || !visible) {
            return;
        }

        g.setClip(x, y, 4, this.total);
        g.setColor(5512199);
        g.fillRect(x, y + 1 + this.fillOffset, 4, this.total * this.percent / 100 - 2);
    }

    static {
        Static.regClass(26);
        initStatics();
    }

    public static void initStatics() {
        ProgressBar.done = false;
        ProgressBar.visible = false;
    }

    public static ProgressBar getInstance() {
        if (instance == null) {
            instance = new ProgressBar();
        }
        return instance;
    }

    public static void clears() {
        instance = null;
        ProgressBar.done = false;
        ProgressBar.visible = false;
    }

}
