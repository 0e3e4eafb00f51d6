/*
 * Shows a pop-up chooser over a Vector of Button items, either as a vertical text list boxed above
 * the bottom bar or as a horizontal, drag-scrollable row of button graphics, plus a separate
 * 5-by-6 tile grid whose choice is kept in static fields. openList or openGrid loads the items and
 * computes the layout. Each frame, update consumes key flags and pointer state from main.canvas to
 * move the selection, set scroll targets and run the chosen Button's action. tick eases the
 * slide-in offset and both scroll positions toward their targets, and paint draws whichever layout
 * gridMode picks. Key flags are cleared as they are consumed, so a single press is acted on once.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollPicker {
    /**
     * Set by both open methods; update clears it when an item action runs or the picker is
     * dismissed.
     */
    public boolean open;
    private Vector items;
    private int selected;
    /**
     * In grid mode this is the x of the row's middle; openList instead stores the list box's left
     * edge here.
     */
    private int centerX;
    private int topY;
    private int itemWidth;
    private int totalHeight;
    /**
     * Top of the list rows; openList starts it one row above the screen bottom and tick sets it to
     * topY.
     */
    private int normalModeY;
    /**
     * True after openGrid and false after openList; update and paint branch on it.
     */
    public boolean gridMode = false;
    /**
     * Horizontal scroll state for grid mode: tick springs scrollPos toward targetScroll, with
     * scrollVel carrying a sub-pixel remainder in sixteenths between ticks.
     */
    private int targetScroll;
    private int scrollPos;
    private int scrollVel;
    private int scrollAccel;
    private int maxScroll;
    /**
     * Vertical scroll state for list mode, driven by the same spring as the horizontal one.
     */
    private int targetY;
    private int scrollY;
    private int scrollVelY;
    private int scrollAccelY;
    private int maxScrollY;
    /**
     * Slide-in offset, set to screenHeight on each open and halved toward 0 by tick.
     */
    private int offsetX;
    private int count;
    private static int cellSize;
    /**
     * Press position minus current pointer position during a drag, possibly scaled; a release with
     * it at 0 is treated as a tap.
     */
    private int dragDelta;
    private static int rowIndex;
    private static int colIndex;
    private static int spriteW;
    private static int spriteH;
    public static Image tiles;
    public boolean ready;
    /**
     * Tile-grid cell index in 0..29, numbered row*5 + col.
     */
    public static int selection;
    /**
     * Top of the tile grid rows; static, but recomputed by every constructor.
     */
    private static int gridY;
    /**
     * Pixels by which the selected grid button is raised.
     */
    private int highlightOffset;

    static {
        Static.regClass(30); // ScrollPicker
        cinitclone();
    }

    /**
     * Resets the tile-grid statics to their defaults; the ribbon image is fetched only when tiles
     * is null, so repeated calls keep the loaded image. updateTileGrid divides by cellSize, so
     * this must run again after clears() before the grid is used.
     */
    public static void cinitclone() {
        cellSize = 24;
        rowIndex = 0;
        spriteW = 18;
        spriteH = 18;
        if (tiles == null)
            tiles = GameImages.instance.imgRibbon;
    }

    public ScrollPicker() {
        count = 0;
        dragDelta = 0;
        highlightOffset = 10;
        // With spriteH 18, (18+6)*6 = 144, so gridY = screenHeight - margin - 143, fitting six
        // 24-pixel rows just above the bottom bar.
        gridY = main.canvas.screenHeight - main.canvas.margin - (spriteH + 6) * 6 + 1;
    }

    /**
     * Lays items out as a row of 32-pixel cells centred on centerX with topY as its top; selected
     * survives from the previous open unless it is out of range, and scrollPos is not reset.
     */
    public final void openGrid(Vector items, int centerX, int topY, int initialSelection) {
        offsetX = main.canvas.screenHeight;
        gridMode = true;
        open = true;
        this.centerX = centerX;
        this.topY = topY;
        itemWidth = 32;
        // The previously held Vector is emptied before the new one is stored, so passing the same
        // instance again would clear it and leave count at 0.
        if (this.items != null) {
            this.items.removeAllElements();
            this.items = null;
        }
        this.items = items;
        count = items.size();
        if (selected >= count)
            selected = 0;
        // maxScroll is the row width plus 20, minus the canvas centerX and a number of cells kept
        // in view (3 below 200 wide, 4 below 300, else 6); e.g. width 240, centerX 120, 10 items:
        // 320+20-120-128 = 92.
        if (main.canvas.screenWidth < 200) {
            maxScroll = count * itemWidth + 20 - main.canvas.centerX - 3 * itemWidth;
        } else {
            if (main.canvas.screenWidth < 300) {
                maxScroll = count * itemWidth + 20 - main.canvas.centerX - 4 * itemWidth;
            } else {
                maxScroll = count * itemWidth + 20 - main.canvas.centerX - 6 * itemWidth;
            }
        }
        // A row that fits leaves maxScroll at 0, which also switches off the index corrections in
        // update.
        if (maxScroll < 0)
            maxScroll = 0;
    }

    /**
     * Lays items out as a vertical list: align 0 puts the box at the left edge, 1 at the right
     * edge, and any other value centres it. Selection and vertical scroll restart at the top.
     */
    public final void openList(Vector items, int align) {
        offsetX = main.canvas.screenHeight;
        int i;
        if (this.items != null) {
            this.items.removeAllElements();
            this.items = null;
        }

        this.items = items;
        this.count = this.items.size();
        this.totalHeight = 0;
        this.itemWidth = 0;

        // Box width is the widest button text plus 10, at least 100; height is one menuOffsetY per
        // item plus 4.
        for (i = 0; i < this.count; ++i) {
            Button button = (Button) this.items.elementAt(i);
            int width;
            if ((width = BitmapFont.arialFont.stringWidth(button.text)) > this.itemWidth) {
                this.itemWidth = width;
            }

            this.totalHeight += BaseScreen.menuOffsetY;
        }

        this.itemWidth += 10;
        if (this.itemWidth < 100) {
            this.itemWidth = 100;
        }

        this.totalHeight += 4;
        if (align == 0) {
            this.centerX = 2;
        } else if (align == 1) {
            this.centerX = main.canvas.screenWidth - this.itemWidth - 2;
        } else {
            this.centerX = main.canvas.centerX - (this.itemWidth >> 1);
        }

        // Longer lists show five rows and scroll; with menuOffsetY 20 and 7 items the height 144
        // is capped to 104 and maxScrollY becomes 140 - 100 = 40.
        if (this.count > 5) {
            this.totalHeight = BaseScreen.menuOffsetY * 5 + 4;
        }

        // The box sits on the bottom bar at screenHeight - margin, and drops 10 pixels further on
        // screens under 200 high.
        this.topY = main.canvas.screenHeight - main.canvas.margin - this.totalHeight;
        if (main.canvas.screenHeight < 200) {
            this.topY += 10;
        }

        this.normalModeY = main.canvas.screenHeight - BaseScreen.menuOffsetY;
        this.open = true;
        this.gridMode = false;
        this.selected = 0;
        this.maxScrollY = this.count * BaseScreen.menuOffsetY - BaseScreen.menuOffsetY * 5;
        if (this.maxScrollY < 0) {
            this.maxScrollY = 0;
        }

        this.targetY = 0;
        this.scrollY = 0;
    }

    /**
     * Per-frame input handler for the open picker; the confirm paths call
     * items.elementAt(selected), so they need at least one item.
     */
    public final void update() {
        boolean moved = false;
        int factor;
        if (this.gridMode) {
            // Key slots 4 and 6 step the selection back or forward, wrapping at both ends.
            if (main.canvas.keyPressed[4]) {
                main.canvas.keyPressed[4] = false;
                --this.selected;
                if (this.selected < 0) {
                    this.selected = this.count - 1;
                }

                moved = true;
            } else if (main.canvas.keyPressed[6]) {
                main.canvas.keyPressed[6] = false;
                ++this.selected;
                if (this.selected >= this.count) {
                    this.selected = 0;
                }

                moved = true;
            }

            // While pressed inside the row, long rows amplify the drag by
            // ((items*itemWidth)/screenWidth) << 1; e.g. 20 items of 32 on a 240 screen give
            // 640/240 = 2, doubled to 4, so a 10-pixel drag scrolls 40. A row narrower than the
            // screen gives 0 and leaves the drag unscaled.
            if (main.canvas.pointerDown && main.canvas.isPointerInRect(this.centerX - this.itemWidth * this.count / 2,
                    this.topY, this.itemWidth * this.count, this.itemWidth + 9)) {
                this.dragDelta = main.canvas.pressX - main.canvas.pointerX;
                if ((factor = this.items.size() * this.itemWidth / main.canvas.screenWidth << 1) != 0) {
                    this.dragDelta *= factor;
                }
            }

            if (main.canvas.pointerReleased && main.canvas.isPointerInRect(this.centerX
                    - this.itemWidth * this.count / 2, this.topY, this.itemWidth * this.count,
                    this.itemWidth + 9)) {
                // The drop target may overshoot either end by up to 30 pixels; tick pulls it back
                // once the scroll gets close.
                this.targetScroll = this.scrollPos + this.dragDelta;
                if (this.targetScroll < -30) {
                    this.targetScroll = -30;
                }

                if (this.targetScroll > this.maxScroll + 30) {
                    this.targetScroll = this.maxScroll + 30;
                }

                // A release without drag counts as a tap, so the view re-centres on the chosen
                // cell below.
                if (this.dragDelta == 0) {
                    moved = true;
                }

                // Maps pointer x to a cell: scroll plus x measured from the row's left edge,
                // divided by itemWidth, with a half- or full-cell bias chosen by screen width and
                // by whether count is even.
                int index;
                if (this.maxScroll > 0) {
                    if (main.canvas.screenWidth < 300) {
                        if (this.count % 2 == 0) {
                            index = (this.targetScroll + main.canvas.pointerX
                                    - (this.centerX - this.itemWidth * this.count / 2) + this.itemWidth / 2)
                                    / this.itemWidth;
                        } else {
                            index = (this.targetScroll + main.canvas.pointerX
                                    - (this.centerX - this.itemWidth * this.count / 2) + this.itemWidth)
                                    / this.itemWidth;
                        }
                    } else if (this.count % 2 == 0) {
                        index = (this.targetScroll + main.canvas.pointerX
                                - (this.centerX - this.itemWidth * this.count / 2) + this.itemWidth / 2 + 10)
                                / this.itemWidth;
                    } else {
                        index = (this.targetScroll + main.canvas.pointerX
                                - (this.centerX - this.itemWidth * this.count / 2) + 10)
                                / this.itemWidth;
                    }
                } else {
                    index = (this.targetScroll + main.canvas.pointerX
                            - (this.centerX - this.itemWidth * this.count / 2)) / this.itemWidth;
                }

                // When the row scrolls (wide screens only once maxScroll exceeds 20), the index is
                // shifted back by one more for every two further items. On a 240-wide screen with
                // 10 items, centerX 120 (left edge -40), targetScroll 0 and pointerX 60:
                // (0+60+40+16)/32 = 3, then count 10 subtracts 2, giving 1.
                if (main.canvas.screenWidth > 300) {
                    if (this.maxScroll > 20) {
                        if (this.count <= 11) {
                            --index;
                        } else if (this.count <= 13) {
                            index -= 2;
                        } else if (this.count <= 15) {
                            index -= 3;
                        } else if (this.count <= 17) {
                            index -= 4;
                        } else if (this.count <= 19) {
                            index -= 5;
                        } else if (this.count <= 21) {
                            index -= 6;
                        } else if (this.count <= 23) {
                            index -= 7;
                        } else if (this.count <= 25) {
                            index -= 8;
                        } else if (this.count <= 27) {
                            index -= 9;
                        } else if (this.count <= 29) {
                            index -= 10;
                        } else if (this.count <= 31) {
                            index -= 11;
                        } else if (this.count <= 33) {
                            index -= 12;
                        } else if (this.count <= 35) {
                            index -= 13;
                        } else if (this.count <= 37) {
                            index -= 14;
                        } else if (this.count <= 39) {
                            index -= 15;
                        } else {
                            index -= 16;
                        }
                    }
                } else if (this.maxScroll > 0) {
                    if (this.count < 10) {
                        --index;
                    } else if (this.count == 10) {
                        index -= 2;
                    } else if (this.count <= 12) {
                        index -= 3;
                    } else if (this.count <= 14) {
                        index -= 4;
                    } else if (this.count <= 16) {
                        index -= 5;
                    } else if (this.count <= 18) {
                        index -= 6;
                    } else if (this.count <= 20) {
                        index -= 7;
                    } else if (this.count <= 22) {
                        index -= 8;
                    } else if (this.count <= 24) {
                        index -= 9;
                    } else if (this.count <= 26) {
                        index -= 10;
                    } else if (this.count <= 28) {
                        index -= 11;
                    } else if (this.count <= 30) {
                        index -= 12;
                    } else if (this.count <= 32) {
                        index -= 13;
                    } else if (this.count <= 34) {
                        index -= 14;
                    } else if (this.count <= 36) {
                        index -= 15;
                    } else if (this.count <= 38) {
                        index -= 16;
                    } else if (this.count <= 40) {
                        index -= 17;
                    } else {
                        index -= 18;
                    }
                }

                // A no-drag tap on the already selected cell closes the picker and runs that
                // Button's action; every tap then becomes the new selection, clamped to the item
                // range.
                if (this.selected == index && this.dragDelta == 0) {
                    this.open = false;
                    this.gridMode = false;
                    ((Button) this.items.elementAt(this.selected)).action.execute();
                }

                this.selected = index;
                if (this.selected < 0) {
                    this.selected = 0;
                }

                if (this.selected >= this.items.size()) {
                    this.selected = this.items.size() - 1;
                }
            }

            // After a key step or a tap, a row wider than the screen re-centres: e.g. selected 5,
            // itemWidth 32, canvas centerX 120 gives 160 - 120 + 32 = 72, clamped to 0..maxScroll.
            if (moved) {
                if (this.count * this.itemWidth > main.canvas.screenWidth) {
                    this.targetScroll = this.selected * this.itemWidth - main.canvas.centerX + this.itemWidth;
                    if (this.targetScroll > this.maxScroll) {
                        this.targetScroll = this.maxScroll;
                    }

                    if (this.targetScroll < 0) {
                        this.targetScroll = 0;
                    }
                }
            }
        } else {
            // In list mode, slots 2 or 4 step back and otherwise slots 8 or 6 step forward, each
            // wrapping; when both kinds are set, stepping back wins.
            if (!main.canvas.keyPressed[2] && !main.canvas.keyPressed[4]) {
                if (main.canvas.keyPressed[8] || main.canvas.keyPressed[6]) {
                    moved = true;
                    main.canvas.keyPressed[8] = false;
                    main.canvas.keyPressed[6] = false;
                    ++this.selected;
                    if (this.selected > this.count - 1) {
                        this.selected = 0;
                    }
                }
            } else {
                moved = true;
                main.canvas.keyPressed[2] = false;
                main.canvas.keyPressed[4] = false;
                --this.selected;
                if (this.selected < 0) {
                    this.selected = this.count - 1;
                }
            }

            // Pointer input counts only inside the drawn list box; the drag factor
            // items*menuOffsetY / ((totalHeight+15) << 1) is nonzero only for lists much taller
            // than the box.
            if (main.canvas.isPointerInRect(this.centerX - 2, this.normalModeY - 7, this.itemWidth + 4,
                    this.totalHeight + 15)) {
                if (main.canvas.pointerDown) {
                    this.dragDelta = main.canvas.pressY - main.canvas.pointerY;
                    if ((factor = this.items.size() * BaseScreen.menuOffsetY / (this.totalHeight + 15 << 1)) != 0) {
                        this.dragDelta *= factor;
                    }
                }

                // The list target is clamped to 0..maxScrollY with no overshoot, unlike grid mode.
                if (main.canvas.pointerReleased) {
                    this.targetY = this.scrollY + this.dragDelta;
                    if (this.targetY < 0) {
                        this.targetY = 0;
                    }

                    if (this.targetY > this.maxScrollY) {
                        this.targetY = this.maxScrollY;
                    }

                    int listTop = this.normalModeY;
                    if (this.dragDelta == 0) {
                        moved = true;
                    }
                    // Row under the pointer, counted from the list top plus the scroll; a no-drag
                    // tap on the selected row closes the picker and runs its action.
                    int index = (this.targetY + main.canvas.pointerY - listTop) / BaseScreen.menuOffsetY;
                    if (this.selected == index && this.dragDelta == 0) {
                        this.open = false;
                        ((Button) this.items.elementAt(this.selected)).action.execute();
                    }

                    this.selected = index;
                    if (this.selected < 0) {
                        this.selected = 0;
                    }

                    if (this.selected >= this.items.size()) {
                        this.selected = this.items.size() - 1;
                    }
                }
            }

            if (moved) {
                // Keeps the selected row third from the top when the clamp to 0..maxScrollY allows
                // it.
                this.targetY = this.selected * BaseScreen.menuOffsetY - 2 * BaseScreen.menuOffsetY;
                if (this.targetY > this.maxScrollY) {
                    this.targetY = this.maxScrollY;
                }

                if (this.targetY < 0) {
                    this.targetY = 0;
                }

                // Wrapping to the first or last row jumps the scroll straight there instead of
                // easing it across the whole list.
                if (this.selected == this.count - 1 || this.selected == 0) {
                    this.scrollY = this.targetY;
                }
            }
        }

        // In both modes, slot 5 or 12 closes the picker and runs the selected action, while slot
        // 13 closes it without running anything.
        if (main.canvas.keyPressed[5] || main.canvas.keyPressed[12]) {
            this.open = false;
            main.canvas.keyPressed[5] = false;
            main.canvas.keyPressed[12] = false;
            Button button;
            (button = (Button) this.items.elementAt(this.selected)).action.execute();
        } else if (main.canvas.keyPressed[13]) {
            this.open = false;
            this.gridMode = false;
            main.canvas.keyPressed[13] = false;
        }

        // A release on any of the three 40x22 soft-key regions closes the picker; regions 0 and 1
        // also run the selected action, and region 2 only dismisses.
        if (main.canvas.pointerReleased) {
            for (int key = 0; key < 3; ++key) {
                if (main.canvas.isPointerInRect(BaseScreen.softKeyRegions[key].x,
                        BaseScreen.softKeyRegions[key].y, 40, 22)) {
                    this.open = false;
                    if (key < 2) {
                        ((Button) this.items.elementAt(this.selected)).action.execute();
                    }
                }
            }
        }

    }

    /**
     * Moves the static tile-grid selection over 30 cells in 5 columns by 6 rows, with rowIndex and
     * colIndex tracking its row and column for the highlight.
     */
    public static void updateTileGrid() {
        if (main.canvas.pointerReleased) {
            // Tap mapping: col = (x-5)/cellSize and row = (y-gridY)/cellSize; with cellSize 24, a
            // tap at (60, gridY+30) gives col 2, row 1, cell 7. Taps in the 6-pixel strip above
            // gridY truncate to row 0. A tap on a new cell only selects it and returns.
            if (main.canvas.isPointerInRect(5, gridY - 6, cellSize * 5, cellSize * 6 + 5)) {
                colIndex = (main.canvas.pointerX - 5) / cellSize;
                rowIndex = (main.canvas.pointerY - gridY) / cellSize;
                int cell = rowIndex * 5 + colIndex;
                if (selection != cell) {
                    selection = cell;
                    return;
                }

                // tapping the already selected cell confirms it
                main.canvas.keyPressed[12] = true;
            }

        } else {
            // Slot 6 advances, wrapping from 29 to 0; reaching a multiple of 5 starts the next row
            // at column 0.
            if (main.canvas.keyPressed[6]) {
                main.canvas.keyPressed[6] = false;
                selection = (selection + 1) % 30;
                ++colIndex;
                if (selection % 5 == 0) {
                    rowIndex = (rowIndex + 1) % 6;
                    colIndex = 0;
                }
            } else if (main.canvas.keyPressed[4]) {
                main.canvas.keyPressed[4] = false;
                // Slot 4 steps back: leaving column 0 moves up a row to column 4, and stepping
                // back from 0 wraps to cell 29 at row 5, column 4.
                if (selection % 5 == 0 && rowIndex > 0) {
                    --rowIndex;
                }

                if (colIndex > 0) {
                    --colIndex;
                } else {
                    colIndex = 4;
                }

                --selection;
                if (selection < 0) {
                    selection = 29;
                    rowIndex = 5;
                    colIndex = 4;
                }
            } else if (main.canvas.keyPressed[2]) {
                // Slots 2 and 8 move a whole row of 5 cells, wrapping between rows 0 and 5.
                main.canvas.keyPressed[2] = false;
                if (rowIndex > 0) {
                    --rowIndex;
                    selection -= 5;
                } else {
                    rowIndex = 5;
                    selection += 25;
                }
            } else if (main.canvas.keyPressed[8]) {
                main.canvas.keyPressed[8] = false;
                if (rowIndex < 5) {
                    ++rowIndex;
                    selection += 5;
                } else {
                    rowIndex = 0;
                    if (selection > 24) {
                        selection -= 25;
                    }
                }
            }

        }
    }

    /**
     * The first translate applies the slide-in offset, but the list branch resets the translation,
     * so only the grid layout slides in.
     */
    public final void paint(Graphics g) {
        g.translate(this.offsetX, 0);
        if (!this.gridMode) {
            if (this.count != 0) {
                // Draws the box, then moves the origin to the first row and clips to the box
                // interior; translating by -scrollY lets the rows scroll under the clip.
                g.translate(-g.getTranslateX(), -g.getTranslateY());
                ChatBox.drawBox(g, this.centerX - 2, this.normalModeY - 7, this.itemWidth + 4, this.totalHeight + 15);
                g.translate(this.centerX + 3, this.normalModeY + 1);
                g.setClip(0, 0, this.itemWidth - 4, this.totalHeight - 2);
                g.translate(0, -this.scrollY);

                int i;
                String text;
                for (i = 0; i < this.count; ++i) {
                    text = ((Button) this.items.elementAt(i)).text;
                    // The selected row gets a filled highlight and a different text colour.
                    if (i == this.selected) {
                        g.setColor(10092458);
                        g.fillRect(-1, i * BaseScreen.menuOffsetY + 1, this.itemWidth - 5,
                                BaseScreen.menuOffsetY);
                        BitmapFont.drawArial(g, text, 3, 4 + i * BaseScreen.menuOffsetY, 3801118, 0);
                    } else {
                        BitmapFont.drawArial(g, text, 3, 4 + i * BaseScreen.menuOffsetY, 16644343, 0);
                    }
                }

                // Resets translation and clip to the full screen before drawing the bottom bar and
                // its two labels over the list.
                g.translate(-g.getTranslateX(), -g.getTranslateY());
                g.setClip(0, 0, main.canvas.screenWidth, main.canvas.screenHeight);
                i = main.canvas.screenHeight - main.canvas.margin;
                g.setColor(14840084);
                g.fillRect(0, i, main.canvas.screenWidth, main.canvas.margin);
                g.setColor(13288816);
                g.drawLine(0, i + 1, main.canvas.screenWidth, i + 1);
                g.setColor(6626052);
                g.drawLine(0, i, main.canvas.screenWidth, i);
                BitmapFont.drawArial(g, "Không", main.canvas.screenWidth - 5, main.canvas.screenHeight - 16, 3801118, 9);
                BitmapFont.drawArial(g, "Chọn", 15, main.canvas.screenHeight - 15, 3801118, 5);
            }
        } else {
            // Puts the origin at the row's left edge; a row wider than the screen is re-anchored
            // at x = centerX - canvas centerX + 8, and then everything is shifted by -scrollPos.
            g.translate(this.centerX - this.itemWidth * this.count / 2, 0);
            if (this.count * this.itemWidth > main.canvas.screenWidth) {
                g.translate(this.itemWidth * this.count / 2 - main.canvas.centerX + 8, 0);
            }

            g.translate(-this.scrollPos, 0);
            // The selected Button's text is drawn 20 pixels above the row, over its cell.
            BitmapFont.drawWithFont(g, ((Button) this.items.elementAt(this.selected)).text, this.selected
                    * this.itemWidth + 11, this.topY - 20, 16776960, 0, this.selected == 0 ? 4 : 1);
            // Only items in the index range returned for the visible scroll window are painted,
            // and the selected one is raised by highlightOffset.
            IndexRange range = main.canvas.createParticle(this.scrollPos - 10,
                    this.itemWidth, this.count, 1, main.canvas.screenWidth + 20);
            int index = 0;

            for (index = range.start; index < range.end; ++index) {
                int lift = 0;
                if (index == this.selected) {
                    lift = this.highlightOffset;
                }

                Button button;
                (button = (Button) this.items.elementAt(index)).paint(g, index * this.itemWidth,
                        this.topY + 4 + this.itemWidth / 2 - lift);
            }

            // Resets translation before drawing the soft-key bar and its labels in screen
            // coordinates.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            ChatBox.drawSoftKeys(g, null, null, null);
            BitmapFont
                    .drawArial(g, "Không", main.canvas.screenWidth - 5, main.canvas.screenHeight - 18, 3801118, 8);
            BitmapFont.drawArial(g, "Chọn", main.canvas.centerX, main.canvas.screenHeight - 17, 3801118, 1);
        }
    }

    /**
     * Draws the boxed tile grid with a rounded highlight under (colIndex, rowIndex), then each
     * cell's 18x18 sprite; the highlight's x step is the literal 24, the default cellSize.
     */
    public final void paintTileGrid(Graphics g) {
        ChatBox.drawBox(g, 0, gridY - 6, cellSize * 5 + 8, cellSize * 6 + 15);
        g.setColor(10092458);
        g.fillRoundRect(4 + colIndex * 24, gridY + rowIndex * cellSize, cellSize, cellSize, 9, 9);
        int tileStart = 0;
        int baseY = main.canvas.screenHeight - main.canvas.margin - spriteH * 6 - 15;

        // Runs 6 rows with tileStart at 0, 5, ..., 25, so cell row*5+col draws the sheet sprite at
        // y = (row*5+col)*spriteH, matching the selection numbering. Anchor 36 is
        // Graphics.BOTTOM|LEFT, so baseY + row*cellSize is each sprite's bottom edge, shifted by
        // scrollY.
        for (int row = 0; tileStart < 30; ++row) {
            for (int col = 0; col < 5; ++col) {
                g.drawRegion(tiles, 0, (col + tileStart) * spriteH, spriteW, spriteH, 0, 6 + col * cellSize,
                        baseY + row * cellSize + this.scrollY, 36);
            }

            tileStart += 5;
        }

        // Resets to full-screen coordinates and draws the bottom bar with its two labels.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, main.canvas.screenWidth, main.canvas.screenHeight);
        int barY = main.canvas.screenHeight - main.canvas.margin;
        g.setColor(14840084);
        g.fillRect(0, barY, main.canvas.screenWidth, main.canvas.margin);
        g.setColor(13288816);
        g.drawLine(0, barY + 1, main.canvas.screenWidth, barY + 1);
        g.setColor(6626052);
        g.drawLine(0, barY, main.canvas.screenWidth, barY);
        BitmapFont.drawArial(g, "Đóng", main.canvas.screenWidth - 5, main.canvas.screenHeight - 16, 3801118, 9);
        BitmapFont.drawArial(g, "Chọn", 15, main.canvas.screenHeight - 15, 3801118, 5);
    }

    /**
     * Advances one animation frame of the slide-in, both scroll springs and the list top.
     */
    public final void tick() {
        // Adding (-offsetX)>>1 halves the offset: 320 goes to 160, 80, 40, 20, 10, 5, 2, 1, 0. At
        // -1 the step would be 1>>1 = 0, so that value is snapped to 0 below.
        if (this.offsetX != 0) {
            this.offsetX += -this.offsetX >> 1;
        }

        if (this.offsetX == -1) {
            this.offsetX = 0;
        }

        // Acceleration is 4 times the distance; the position moves by velocity/16, and velocity
        // keeps only its low 4 bits as a carried remainder. From 0 toward 100: velocity 400 moves
        // 25 and leaves 0, then 300 moves 18 and leaves 12.
        if (this.scrollPos != this.targetScroll) {
            this.scrollAccel = this.targetScroll - this.scrollPos << 2;
            this.scrollVel += this.scrollAccel;
            this.scrollPos += this.scrollVel >> 4;
            this.scrollVel &= 15;
        }

        if (this.scrollY != this.targetY) {
            this.scrollAccelY = this.targetY - this.scrollY << 2;
            this.scrollVelY += this.scrollAccelY;
            this.scrollY += this.scrollVelY >> 4;
            this.scrollVelY &= 15;
        }

        // Once the grid scroll nearly reaches an overshooting target (within 15 while below 0,
        // within 10 while past maxScroll), the target snaps back to that end.
        if (this.gridMode) {
            if (Math.abs(this.targetScroll - this.scrollPos) < 15 && this.scrollPos < 0) {
                this.targetScroll = 0;
            }

            if (Math.abs(this.targetScroll - this.scrollPos) < 10 && this.scrollPos > this.maxScroll) {
                this.targetScroll = this.maxScroll;
            }
        }

        int step;
        // The list top moves toward topY by a quarter of the gap, at least 1, and is then set to
        // topY, so it ends each tick at topY.
        if (this.normalModeY > this.topY) {
            if ((step = this.normalModeY - this.topY >> 2) < 1) {
                step = 1;
            }

            this.normalModeY -= step;
        }
        this.normalModeY = this.topY;

    }

    /**
     * Zeroes the tile-grid statics and drops the tile image; cinitclone restores them.
     */
    public static void clears() {
        cellSize = 0;
        rowIndex = 0;
        colIndex = 0;
        spriteW = 0;
        spriteH = 0;
        tiles = null;
        selection = 0;
        gridY = 0;
    }
}
