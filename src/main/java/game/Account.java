/*
 * Draws one list row from its public fields: an icon and a yellow outlined label on the left, a
 * right-aligned run of star slots, and optionally a badge icon and a number. Callers set the
 * fields before calling drawAt; the row draws nothing of its own height.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class Account extends ItemBase {
    public final void drawAt(Graphics g, int x, int y, int width, int height) {
        int textY = y + 18;
        g.drawRegion(Images.instance.hintIcon, 0, 0, 19, 13, 0, x + 19, y + 17, 10);
        Text.drawRenderedText(g, this.label, x + 20, textY, 0xffff00, 0, 6);
        int starBaseY = y + 11;
        // Stars sit 20px apart and end 20px inside the right edge: with width 200 and 4 slots the
        // first star lands at x + 100.
        int starX = x + width - 20 - this.maxStars * 20;
        int i;
        // The first filled stars use the lower 13px cell of the star sheet; the remaining slots up
        // to maxStars use the upper cell.
        for (i = 0; i < this.filled; i++) {
            g.drawRegion(Images.instance.stars, 0, 13, 13, 13, 0, starX, starBaseY, 20);
            starX += 20;
        }
        for (; i < this.maxStars; i++) {
            g.drawRegion(Images.instance.stars, 0, 0, 13, 13, 0, starX, starBaseY, 20);
            starX += 20;
        }
        if (this.hasBadge) {
            g.drawRegion(Images.instance.diamondIcon, 0, 0, 9, 11, 0, width + 5, y + 5, 20);
        }
        if (this.count2 > 0) {
            Text.drawArialText(g, new StringBuffer(String.valueOf(this.count2)).toString(), width + 5, starBaseY + 13, 0x3a001e, 24);
        }
    }

    public byte filled;
    public byte maxStars = 4;
    public boolean hasBadge;
    public int count2;
    public String label;
}
