/*
 * Paints the framed panels, tab strips, soft-key bars and caption boxes used by the game's
 * screens, and holds the state of one tabbed panel. Static helpers build panel corners from the
 * 8×8 frames of the shared tiles sheet and fill the edges between them. Each tint selects a row of
 * four corner frames, frames tint*4 to tint*4+3. The singleton's open sets size, centre and tab
 * width, updateText moves the selection and scroll window, and paintChat or paintMenu draws from
 * those fields each frame. The class initialiser loads the static sheet, image and palette through
 * cinitclone, and clears drops them.
 */
package game;

import game.main.GameScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ChatPanel {

    /**
     * Loads the shared static drawing state. It must run again after clears before any helper that
     * reads tiles, tileImage or palette. Frames are cut 8×8, the size every corner offset in this
     * class assumes.
     */
    public static void cinitclone() {
        tiles = new SpriteSheet(Images.instance.heartIcon, 8, 8);
        tileImage = Images.instance.closeIcon;
        palette = new int[]{0xe24b14, 0xfb8d34, 0xfb8d34, 0xe24b14, 0xfed900, 0x6b7600};
    }


    /**
     * Creates the shared panel on first call; after clears the next call builds a fresh one with
     * default selection and scroll state.
     */
    public static ChatPanel getInstance() {
        if (instance == null) {
            instance = new ChatPanel();
        }
        return instance;
    }

    /**
     * Stretches the whole back image into two 20-pixel bands. The upper band starts 5 pixels above
     * y minus the inset; the lower band starts just past y+height+inset and is shifted 3 pixels
     * right.
     */
    public static void drawBorderEdges(Graphics g, int y, int width, int height, int borderInset) {
        Image i = Images.instance.backIcon;
        g.drawRegion(i, 0, 0, i.getWidth(), i.getHeight(), 0, y - borderInset - 5, width, 20);
        g.drawRegion(i, 0, 0, i.getWidth(), i.getHeight(), 3, y + height + borderInset, width, 20);
    }


    /**
     * Fills a band 36 pixels tall at (x, y) in a fixed colour.
     */
    public static void fillTitleBar(Graphics g, int x, int y, int width, int height) {
        g.setColor(0xd9e1f1);
        g.fillRect(x, y, width, 36);
    }

    /**
     * Centres the panel on GameScreen's centre and resets selection and scrolling. textWidth is
     * the width of one tab: title width plus 10, but at least 40. Each tab is drawn 10 pixels
     * right of the previous one, so maxVisible = (width - textWidth) / 10; width 200 and textWidth
     * 60 give 14 tabs. A panel narrower than textWidth gets zero or negative maxVisible.
     */
    public final void open(String title, int w, int h, int itemCount) {
        this.text = title;
        width = w;
        height = h;
        count = itemCount;
        textWidth = Text.arialFont.getStringWidth(title) + 10;
        if (textWidth < 40) {
            textWidth = 40;
        }
        x = GameScreen.centerX - width / 2;
        y = GameScreen.centerY - height / 2;
        selected = 0;
        maxVisible = (width - textWidth) / 10;
        scrollOffset = 0;
    }

    /**
     * textWidth only ever grows here, and maxVisible is recomputed when it does. Whenever the new
     * index is at or past maxVisible, scrollOffset becomes selected - (maxVisible - 1), which puts
     * the selected tab in the last visible slot; maxVisible 5 and selected 7 give offset 3,
     * showing tabs 3 to 7. An index before the offset pulls the offset back to it. With maxVisible
     * ≤ 0 only that second rule applies.
     */
    public final void updateText(String newText, int selectedIndex) {
        text = newText;
        int tw = Text.arialFont.getStringWidth(text) + 10;
        if (tw > textWidth) {
            textWidth = tw;
            maxVisible = (width - textWidth) / 10;
        }
        selected = selectedIndex;
        if (selected >= maxVisible && maxVisible > 0) {
            scrollOffset = selected - (maxVisible - 1);
        }
        if (selected < scrollOffset) {
            scrollOffset = selected;
        }
    }

    /**
     * Only the count changes; selected and scrollOffset keep their values.
     */
    public final void setCount(int n) {
        count = n;
    }


    public final void paintMenu(Graphics g) {
        // Clears any translation and clip left by earlier painting, so coordinates here are
        // absolute screen pixels.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        // The title frame is the text width plus 20, at least 100, centred over the panel.
        int w = Text.arialFont.getStringWidth(text) + 20;
        if (w < 100) {
            w = 100;
        }
        int labelX = x + width / 2 - w / 2;
        int labelY = y;
        drawFrame(g, labelX, labelY, w, 17, 0xfb8d34, 0x541c07, 1, 0);
        Text.drawArialText(g, text, x + width / 2, y + 2, 0x3a001e, 1);
        // Option frames go in a column straddling the panel's left edge, only when there are at
        // least two, centred vertically on the panel.
        if (count > 1) {
            int totalOptionHeight = count * 20;
            int startY = y + height / 2 - totalOptionHeight / 2;
            for (int i = 0; i < count; ++i) {
                // Rows are 20 tall with one-pixel gaps. With count 3 and height 100, startY is
                // y+20 and rows sit at y+21, y+42 and y+63.
                int optY = startY + 20 * i + i + 1;
                // The selected row uses corner tint 2 and a different fill. Mode 2 draws only left
                // corners, so the row's right end runs into the panel.
                if (i == selected) {
                    drawFrame(g, x - 30, optY, 50, 20, 0xe7fb34, 0x541c07, 2, 2);
                } else {
                    drawFrame(g, x - 30, optY, 50, 20, 0xfb8d34, 0x541c07, 1, 2);
                }
                Text.drawRenderedText(g, String.valueOf(i), x - 15, optY + 2, 0xffff00, 0, 1);
            }
        }
        // The body is drawn last, starting 15 pixels down, so it covers the right part of each
        // option frame.
        drawPanel(g, x, y + 15, width, height - 12);
    }

    /**
     * Fills one pixel inside the box. The bottom colour draws the first inner row and the last
     * inner row; the top colour draws the outer top row.
     */
    public static void drawLinedBox(Graphics g, int fillColor, int lineColorBottom, int lineColorTop, int bx, int by, int bw, int bh) {
        g.setColor(fillColor);
        g.fillRect(bx + 1, by + 1, bw - 1, bh - 1);
        g.setColor(lineColorBottom);
        g.drawLine(bx + 1, by + 1, bw - 2 + bx + 1, by + 1);
        g.drawLine(bx + 1, by + 1 + bh - 2, bw - 2 + bx + 1, by + 1 + bh - 2);
        g.setColor(lineColorTop);
        g.drawLine(bx + 1, by, bw - 2 + bx + 1, by);
    }

    /**
     * Draws two nested frames: an outer tint-0 frame in palette[0], and an inner tint-1 frame 3
     * pixels in on each side in palette[2].
     */
    public static void drawPanel(Graphics g, int px, int py, int pw, int ph) {
        drawTiledPanel(g, px, py, pw, ph, palette[0], 0x541c07, 0);
        drawTiledPanel(g, px + 3, py + 3, pw - 6, ph - 6, palette[2], 0xa22b00, 1);
    }

    /**
     * Uses the same double frame, but the inner one uses tint 3, which also tiles tileImage across
     * its top and adds outset corners. Three one-pixel ticks divide the inner width less 3 into
     * quarters; sw 106 gives offsets 24, 48 and 72. The knob sits at the left, centred vertically,
     * with a one-pixel line from its right edge along the middle.
     */
    public static void drawSlider(Graphics g, int sx, int sy, int sw, int sh) {
        drawTiledPanel(g, sx, sy, sw, sh, palette[0], 0x541c07, 0);
        drawTiledPanel(g, sx + 3, sy + 3, sw - 6, sh - 6, palette[2], 0xa22b00, 3);
        g.setColor(0);
        g.fillRect(sx + 3 + (sw - 6 - 3) / 4, sy + 3 + 1, 1, sh - 6 - 2);
        g.fillRect(sx + 3 + (sw - 6 - 3) * 2 / 4, sy + 3 + 1, 1, sh - 6 - 2);
        g.fillRect(sx + 3 + (sw - 6 - 3) * 3 / 4, sy + 3 + 1, 1, sh - 6 - 2);
        g.drawImage(Images.instance.knobImage, sx, sy + sh / 2 - Images.instance.knobImage.getHeight() / 2, 0);
        g.setColor(0xdb3523);
        g.fillRect(sx + Images.instance.knobImage.getWidth(), sy + sh / 2, sw - 3 - Images.instance.knobImage.getWidth(), 1);
    }

    /**
     * Draws a row of overlapping tabs on top, the body panel under them, and the selected tab's
     * label. It then draws the selected ChatScreen tab's name (scrolling when too wide), two
     * dashed rules and a centred hint line.
     */
    public final void paintChat(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
        drawTiledPanel(g, x, y, width, height, palette[0], palette[1], 0);

        // Tabs before the selection are drawn left to right with only their left corner (frame 4);
        // each later tab covers their right end.
        for (int i = scrollOffset; i < selected; ++i) {
            int row = 0;
            int idx = i - scrollOffset;

            tiles.drawFrame(4, x + 3 + row + idx * 10, y + 3, 0, g);

            g.setColor(palette[2]);
            g.fillRect(x + 3 + row + idx * 10 + 8, y + 3, textWidth - 16, 8);
            g.fillRect(x + 3 + row + idx * 10, y + 3 + 8, textWidth - 1, 10);

            g.setColor(palette[3]);
            g.fillRect(x + 3 + row + idx * 10 + 8, y + 3, textWidth - 16, 1);

            g.fillRect(x + 3 + row + idx * 10, y + 3 + 8, 1, y + 3 + 8);

            g.fillRect(x + 2 + row + textWidth + idx * 10, y + 3 + 8, 1, y + 3 + 8);
        }

        // Limits drawing to maxVisible tabs from the offset once count reaches maxVisible. For
        // example, count 20, maxVisible 14 and offset 3 give end 17.
        int end = count;
        if (end >= maxVisible) {
            end = maxVisible + scrollOffset;
        }

        // Drawn from the right back to the selection, so each tab covers all but the rightmost 10
        // pixels of its right neighbour, and the selected tab ends up fully on top.
        for (int i = end - 1; i >= selected; --i) {
            int row = 0;
            int idx = i - scrollOffset;

            // Only the selected tab needs its own left corner; the left part of every tab to its
            // right is covered by its left neighbour.
            if (i == selected) {
                tiles.drawFrame(4, x + 3 + row + idx * 10, y + 3, 0, g);
            }

            // Frame 5 is the right corner. It is drawn on every tab from the selection onward
            // because their right ends stay visible.
            tiles.drawFrame(5, x + 3 + row + textWidth - 8 + idx * 10, y + 3, 0, g);

            g.setColor(palette[2]);
            g.fillRect(x + 3 + row + idx * 10 + 8, y + 3, textWidth - 16, 8);
            g.fillRect(x + 3 + row + idx * 10, y + 3 + 8, textWidth - 1, 7);

            g.setColor(palette[3]);
            g.fillRect(x + 3 + row + idx * 10 + 8, y + 3, textWidth - 16, 1);

            g.fillRect(x + 3 + row + idx * 10, y + 3 + 8, 1, y + 3 + 8);

            g.fillRect(x + 2 + row + textWidth + idx * 10, y + 3 + 8, 1, y + 3 + 8);
        }

        // The body starts at y+18, just under the 8-pixel corner plus the 10-pixel tab strip.
        drawTiledPanel(g, x + 3, y + 18, width - 6, height - 21, palette[2], palette[3], 1);

        g.setColor(palette[2]);
        // Refills a 10-pixel strip from y+14 across the selected tab. This covers the body's top
        // border there, so the tab appears joined to the body.
        g.fillRect(x + 4 + (selected - scrollOffset) * 10, y + 3 + 8 + 3, textWidth - 2, 10);
        // The label is centred on the selected tab's horizontal midpoint.
        Text.drawRenderedText(g, text, x + 3 + textWidth / 2 + (selected - scrollOffset) * 10, y + 3 + 10 - 7, 0xffff00, 0, 1);
        // Clips from just inside the panel's left edge and y+17, with the same margin on the
        // right, so the scrolling name cannot paint over the frame.
        g.setClip(x + 3, y + 17, GameScreen.screenWidth - 2 * (x + 3), GameScreen.screenHeight - 2 * y);
        if (ChatScreen.getInstance().getTab(selected) != null && ChatScreen.getInstance().getTab(selected).name != null) {
            int th = Text.normalFont.getStringWidth(ChatScreen.getInstance().getTab(selected).name);
            // text wider than the panel scrolls back and forth
            if (width - 6 < th) {
                // diff is the overflow past the inner width plus 14 pixels. The name moves one
                // pixel per paint and reverses at -diff and at 0; width 100 and name width 120
                // give diff 40, a 40-pixel swing left and back.
                int diff = th - width + 20;
                // A direction of 0 is left by a short name; a long name then starts moving left
                // again.
                if (scrollDir == 0) {
                    scrollDir = -1;
                }
                scrollPos += scrollDir;
                if (scrollPos <= -diff || scrollPos == 0) {
                    scrollDir = -scrollDir;
                }
            } else {
                // A name that fits is pinned at the left, and the next long name starts its swing
                // from 0.
                scrollPos = 0;
                scrollDir = 0;
            }
            int sx = x + 3 + 4;
            int sy = y + 18 + 3;
            Text.drawNormalText(g, ChatScreen.getInstance().getTab(selected).name, sx + scrollPos, sy, 0xa22b00, 4);
        }
        g.setColor(0xe24b14);
        // Draws 4-pixel dashes every 6 pixels: one rule at y+36 under the header, and one 46
        // pixels above the soft-key bar.
        for (int i = 0; i < width - 6; i += 6) {
            g.drawLine(x + 3 + i, y + 36, x + 3 + 3 + i, y + 36);
            g.drawLine(x + 3 + i, GameScreen.screenHeight - GameScreen.topMargin - 46, x + 3 + 3 + i, GameScreen.screenHeight - GameScreen.topMargin - 46);
        }
        // The hint is centred in the inner width, 4 pixels below the lower rule.
        String hint = "Click phím * để kết thúc chat nhanh.";
        int hw = Text.normalFont.getStringWidth(hint);
        Text.drawNormalText(g, hint, x + 3 + (width - 6 - hw) / 2, GameScreen.screenHeight - GameScreen.topMargin - 46 + 4, 0xa22b00, 4);
    }

    /**
     * Mode 0 draws both top corners with a filled, bordered body. Mode 1 draws only the two bottom
     * corners. Mode 2 draws the left corners with a body whose right side has no border. Any other
     * mode draws nothing. tint << 2 picks the corner set; tint 2 uses frames 8 to 11.
     */
    public static void drawFrame(Graphics g, int fx, int fy, int fw, int fh, int fillColor, int borderColor, int tint, int mode) {
        switch (mode) {
            case 0:
                tiles.drawFrame(0 + (tint << 2), fx, fy, 0, g);
                tiles.drawFrame(1 + (tint << 2), fx + fw - 8, fy, 0, g);
                g.setColor(fillColor);
                g.fillRect(fx + 8, fy, fw - 16, 8);
                g.fillRect(fx, fy + fh - 8, fw, 7);
                g.fillRect(fx, fy + 8, fw, fh - 16);
                g.setColor(borderColor);
                g.fillRect(fx + 8, fy, fw - 16, 1);
                g.fillRect(fx, fy + fh - 1, fw, 1);
                g.fillRect(fx, fy + 8, 1, fh - 8);
                g.fillRect(fx + fw - 1, fy + 8, 1, fh - 8);
                return;
            case 1:
                tiles.drawFrame((tint << 2) + 2, fx, fy + fh - 8, 0, g);
                tiles.drawFrame((tint << 2) + 3, fx + fw - 8, fy + fh - 8, 0, g);
                return;
            case 2:
                tiles.drawFrame(0 + (tint << 2), fx, fy, 0, g);
                tiles.drawFrame(2 + (tint << 2), fx, fy + fh - 8, 0, g);
                g.setColor(fillColor);
                g.fillRect(fx + 8, fy, fw - 8, 8);
                g.fillRect(fx + 8, fy + fh - 8, fw - 8, 8);
                g.fillRect(fx, fy + 8, fw, fh - 16);
                g.setColor(borderColor);
                g.fillRect(fx + 8, fy, fw - 8, 1);
                g.fillRect(fx + 8, fy + fh - 1, fw - 8, 1);
                g.fillRect(fx, fy + 8, 1, fh - 16);
                return;
        }
    }

    public static void drawTiledPanel(Graphics g, int tx, int ty, int tw, int th, int fillColor, int borderColor, int tint) {
        g.setColor(fillColor);
        // Three fills form a cross, leaving the four 8×8 corners for the frames drawn last.
        g.fillRect(tx + 8, ty, tw - 16, 8);
        g.fillRect(tx + 8, ty + th - 8, tw - 16, 7);
        g.fillRect(tx, ty + 8, tw, th - 16);

        // Tint 3 also repeats tileImage along the top row, stepping by the image's width, and
        // draws the tint-0 corners 3 pixels outside the panel before the border and tint-3
        // corners.
        if (tint == 3) {
            for (int i = 1; i < tw - 1; i += tileImage.getWidth()) {
                g.drawImage(tileImage, tx + i, ty + 1, 0);
            }
            tiles.drawFrame(0, tx - 3, ty - 3, 0, g);
            tiles.drawFrame(1, tx + tw - 8 + 3, ty - 3, 0, g);
            tiles.drawFrame(2, tx - 3, ty + th - 8 + 3, 0, g);
            tiles.drawFrame(3, tx + tw - 8 + 3, ty + th - 8 + 3, 0, g);
        }

        g.setColor(borderColor);
        g.fillRect(tx + 8, ty, tw - 16, 1);
        g.fillRect(tx + 8, ty + th - 1, tw - 16, 1);
        g.fillRect(tx, ty + 8, 1, th - 16);
        g.fillRect(tx + tw - 1, ty + 8, 1, th - 16);

        // Corners are drawn last so they overlay the ends of the border lines.
        tiles.drawFrame(0 + (tint << 2), tx, ty, 0, g);
        tiles.drawFrame(1 + (tint << 2), tx + tw - 8, ty, 0, g);
        tiles.drawFrame((tint << 2) + 2, tx, ty + th - 8, 0, g);
        tiles.drawFrame((tint << 2) + 3, tx + tw - 8, ty + th - 8, 0, g);
    }


    /**
     * Tiled across the top of tint-3 panels by drawTiledPanel.
     */
    private static Image tileImage;
    /**
     * Sheet of 8×8 corner frames, four per tint: top-left, top-right, bottom-left, bottom-right.
     */
    private static SpriteSheet tiles;
    private static ChatPanel instance;
    /**
     * paintChat uses index 0 as the outer fill, 1 as the outer border, 2 as the inner fill and 3
     * as the inner border.
     */
    private static int[] palette;
    private int height;
    private int x;
    private int y;
    private int width;
    private int count;
    /**
     * Width of one tab, also the step used to size maxVisible; set by open and widened by
     * updateText.
     */
    private int textWidth;
    /**
     * Index of the highlighted tab; paintChat draws tabs before it differently from tabs at or
     * after it.
     */
    public int selected;
    /**
     * Index of the first tab in the visible window; tab i is drawn at x + 3 + (i - scrollOffset) *
     * 10.
     */
    public int scrollOffset = 0;
    /**
     * Number of tabs that fit across the panel; may be zero or negative for narrow panels.
     */
    public int maxVisible;
    private String text = "";
    /**
     * Marquee step per paint: -1 or +1 while a long name scrolls, 0 after a short one.
     */
    private int scrollDir = -1;
    /**
     * Marquee offset in pixels, from -diff up to 0, added to the name's x position.
     */
    private int scrollPos = 0;

    static {
        // Class initialisation loads the shared drawing state, so static helpers work before
        // getInstance is ever called.
        Static.regClass(3);
        ChatPanel.cinitclone();
    }

    /**
     * drawRect spans size+1 pixels, so the outline reaches one pixel past the fill on the right
     * and bottom.
     */
    public static void drawSquareBox(Graphics g, int sx, int sy, int size) {
        g.setColor(0x6f0017);
        g.fillRect(sx, sy, size, size);
        g.setColor(ChatPanel.palette[2]);
        g.drawRect(sx, sy, size, size);
    }

    /**
     * Draws a bar of topMargin height at the bottom of the screen, with a dark top edge and a
     * light line under it. Labels go left-aligned 5 pixels in, centred, or right-aligned 5 pixels
     * from the edge; any null item is skipped.
     */
    public static void drawSoftKeys(Graphics g, MenuItem left, MenuItem center, MenuItem right) {
        g.setColor(0xe27114);
        int y = GameScreen.screenHeight - GameScreen.topMargin;
        g.fillRect(0, y, GameScreen.screenWidth, GameScreen.topMargin);
        g.setColor(0xcac570);
        g.drawLine(0, y + 1, GameScreen.screenWidth, y + 1);
        g.setColor(0x651b04);
        g.drawLine(0, y, GameScreen.screenWidth, y);
        // Lowers the text by half the line height minus 2 into the bar.
        int textY = y + ((Text.arialFont.getLineHeight() >> 1) - 2);
        if (left != null) {
            Text.drawArialText(g, left.label, 5, textY, 0x3a001e, 4);
        }
        if (center != null) {
            Text.drawArialText(g, center.label, GameScreen.centerX, textY, 0x3a001e, 1);
        }
        if (right != null) {
            Text.drawArialText(g, right.label, GameScreen.screenWidth - 5, textY, 0x3a001e, 8);
        }
    }

    /**
     * Fills a rounded rectangle with 15-pixel corner arcs in the given colour.
     */
    private static void fillRoundedRect(Graphics g, int x, int y, int w, int h, int radius, int color) {
        g.setColor(color);
        g.fillRoundRect(x, y, w, h, 15, 15);
    }

    /**
     * The box is 20 wide unless the text is wider than 15, in which case it is the text width plus
     * 5. Text starts 3 pixels inside.
     */
    public static void drawLabel(Graphics g, int lx, int ly, String text) {
        int w = 20;
        if (Text.arialFont.getStringWidth(text) > 15) {
            w = Text.arialFont.getStringWidth(text) + 5;
        }
        g.setColor(0x3c8dc0);
        g.drawRect(lx, ly, w, 17);
        g.setColor(0x9be5ff);
        g.fillRect(lx + 1, ly + 1, w - 1, 16);
        Text.drawArialText(g, text, lx + 3, ly + 3, 0, 20);
    }

    /**
     * Paints the whole box in fillColor, then covers all but a one-pixel rim with lineColorTop.
     */
    public static void drawInsetBox(Graphics g, int bx, int by, int bw, int bh, int lineColorBottom, int lineColorTop, int fillColor) {
        g.setColor(fillColor);
        g.fillRect(bx, by, bw, bh);
        g.setColor(lineColorTop);
        g.fillRect(bx + 1, by + 1, bw - 2, bh - 2);
    }

    /**
     * With text, a 40-tall title tab 10 pixels wider than the text sits 3 pixels in, and the body
     * starts at y+25, covering the tab's lower part. The text is centred on the tab; text width 60
     * gives a 70-wide tab with its centre at x+37. Without text, a single inner box is inset 3
     * pixels.
     */
    public static void drawCaptionBox(Graphics g, String text, int x, int y, int width, int height, int fillColor, int hLineColor) {
        if (text != null) {
            fillRoundedRect(g, x, y, width, height, 15, hLineColor);
            int tw = 4 + Text.arialPainter.getStringWidth(text);
            fillRoundedRect(g, x + 3, y + 3, 10 + Text.arialPainter.getStringWidth(text), 40, 15, fillColor);
            fillRoundedRect(g, x + 3, y + 25, width - 6, height - 28, 15, fillColor);
            Text.drawArialText(g, text, x + 5 + (tw >> 1), y + 15, 0x3a001e, 3);
        } else {
            fillRoundedRect(g, x, y, width, height, 15, hLineColor);
            fillRoundedRect(g, x + 3, y + 3, width - 6, height - 6, 15, fillColor);
        }
    }

    /**
     * Draws the top bar as a mirror of drawSoftKeys' bar: a dark line at topMargin and a light
     * line just below it.
     */
    public static void drawTopBar(Graphics g) {
        g.setColor(0xe27114);
        g.fillRect(0, 0, GameScreen.screenWidth, GameScreen.topMargin);
        g.setColor(0xcac570);
        g.drawLine(0, GameScreen.topMargin + 1, GameScreen.screenWidth, GameScreen.topMargin + 1);
        g.setColor(0x651b04);
        g.drawLine(0, GameScreen.topMargin, GameScreen.screenWidth, GameScreen.topMargin);
    }

    /**
     * After this, cinitclone must run before any drawing helper is used, and getInstance builds a
     * new panel without the old selection.
     */
    public static void clears() {
        tiles = null;
        instance = null;
        tileImage = null;
        palette = null;
    }

}
