package game;

import game.main.GameScreen;
import lib.Canvas;

public final class ScrollState {
    private int contentWidth;
    private int areaWidth;
    private int viewWidth;
    private int viewHeight;
    private int columns;
    private int rows;
    public int forceX;
    public int forceY;
    public int subX;
    public int maxScrollX;
    public int subY;
    public int maxScrollY;
    private int pageWidth;
    private int pageHeight;
    private int areaX;
    private int areaY;
    private int count;
    public static int scrollX;
    public static int scrollOffsetX;
    public static int scrollY;
    public static int scrollOffsetY;
    private int position;
    public boolean active;
    private boolean moved;
    private int dragX;
    private int dragY;

    public static void cinitclone() {
    }

    public ScrollState() {
        this.active = false;
        this.dragX = 0;
        this.dragY = 0;
    }

    public final void setup(int areaX, int areaY, int pageWidth, int pageHeight, int areaWidth, int contentWidth, int viewHeight, int viewWidth, int count) {
        this.areaX = areaX;
        this.areaY = areaY;


        this.rows = contentWidth / pageHeight;
        this.columns = areaWidth / pageWidth;
        this.count = count;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.contentWidth = contentWidth;
        this.areaWidth = areaWidth;


        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        this.position = 0;
        ScrollState.scrollOffsetX = 0;
        ScrollState.scrollX = 0;
        this.maxScrollX = contentWidth - this.viewWidth + 5;

        if (this.maxScrollX < 0) {
            this.maxScrollX = 0;
        }
        ScrollState.scrollOffsetY = 0;
        ScrollState.scrollY = 0;
        this.maxScrollY = areaWidth - this.viewHeight;
        if (this.maxScrollY < 0) {
            this.maxScrollY = 0;
        }
        this.active = true;
    }

    public final void reset() {
        this.active = false;
        System.gc();
    }

    public final void setPosition(int position) {
        this.position = position;
        this.clamp();
    }

    public final void update() {
        if (GameScreen.intro.active) {
            return;
        }
        if (GameScreen.activeScreen != null) {
            return;
        }
        this.moved = false;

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


        if (((Canvas) GameScreen.instance).hasPointerEvents()) {

            if (GameScreen.isPointerInside(this.areaX, this.areaY, this.areaWidth, this.viewWidth)) {

                if (GameScreen.pointerHeld) {
                    this.dragX = GameScreen.pressY - GameScreen.pointerY;
                    // Scale the drag by how much longer the content is than the view
                    final int factor = this.contentWidth / this.viewWidth << 1;
                    if (factor != 0) {
                        this.dragX *= factor;
                    }
                    this.dragY = GameScreen.pressX - GameScreen.pointerX;
                }

                if (GameScreen.pointerReleasedFlag) {
                    if ((ScrollState.scrollOffsetX = ScrollState.scrollX + this.dragX) < -this.rows) {
                        ScrollState.scrollOffsetX = -this.rows;
                    }
                    if (ScrollState.scrollOffsetX > this.maxScrollX + this.rows) {
                        ScrollState.scrollOffsetX = this.maxScrollX + this.rows;
                    }
                    if ((ScrollState.scrollOffsetY = ScrollState.scrollY + this.dragY) < -this.rows) {
                        ScrollState.scrollOffsetY = -this.rows;
                    }
                    if (ScrollState.scrollOffsetY > this.maxScrollY + this.rows) {
                        ScrollState.scrollOffsetY = this.maxScrollY + this.rows;
                    }

                    int row = (ScrollState.scrollOffsetX + GameScreen.pointerY - this.areaY) / this.pageHeight;
                    if (Math.abs(this.dragX) < 10) {
                        this.moved = true;
                    }
                    this.position = row * this.columns;
                    if (this.columns > 1) {
                        this.position += (ScrollState.scrollOffsetY + GameScreen.pointerX - this.areaX) / this.pageWidth;
                    }
                    if (this.position < 0) {
                        this.position = 0;
                    }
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
        ScrollState.scrollOffsetX = this.position / this.columns * this.pageHeight - this.viewWidth / 2;
        if (ScrollState.scrollOffsetX < 0) {
            ScrollState.scrollOffsetX = 0;
        }
        if (ScrollState.scrollOffsetX > this.maxScrollX) {
            ScrollState.scrollOffsetX = this.maxScrollX;
        }
        if (this.position / this.columns > this.rows - 1) {
            ScrollState.scrollX = ScrollState.scrollOffsetX;
        }
        else if (this.position / this.columns == 0) {
            ScrollState.scrollX = ScrollState.scrollOffsetX;
        }
        ScrollState.scrollOffsetY = this.position % this.columns * this.pageWidth - this.viewHeight / 2;
        if (ScrollState.scrollOffsetY < 0) {
            ScrollState.scrollOffsetY = 0;
        }
        if (ScrollState.scrollOffsetY > this.maxScrollY) {
            ScrollState.scrollOffsetY = this.maxScrollY;
        }
        if (this.position % this.columns > this.columns - 1) {
            ScrollState.scrollY = ScrollState.scrollOffsetY;
        }
        else if (this.position % this.columns == 0) {
            ScrollState.scrollY = ScrollState.scrollOffsetY;
        }
    }

    static {
        Static.regClass(1);
        cinitclone();
    }

    public static void clears() {
        ScrollState.scrollX = 0;
        ScrollState.scrollOffsetX = 0;
        ScrollState.scrollY = 0;
        ScrollState.scrollOffsetY = 0;
    }
}
