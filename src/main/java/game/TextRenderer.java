/*
 * Gives a custom Text font and a standard Font one drawing and measuring interface. isCustom is
 * fixed in the constructor and picks the branch in each method. drawOutlined draws the string
 * eight times at one-pixel offsets in the outline colour, then once on top in the caller's colour.
 */
package game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextRenderer {

    private Object target;
    /**
     * True when the wrapped object is a Text; otherwise the methods treat it as a Font.
     */
    private boolean isCustom;

    public TextRenderer(Object font) {
        this.target = font;
        this.isCustom = font instanceof Text;
    }

    /**
     * Always draws the whole string and returns the width drawn, or 0 when the target is neither a
     * Text nor a Font.
     */
    private int drawSubstring(Graphics g, String str, int x, int y, int anchor) {
        int offset = 0;
        int length = str.length();
        if (this.isCustom) {
            return ((Text) this.target).drawText(g, str, offset, length, x, y, anchor);
        }
        if (!(this.target instanceof Font)) {
            return 0;
        }
        g.setFont((Font) this.target);
        g.drawSubstring(str, offset, length, x, y, anchor);
        return ((Font) this.target).substringWidth(str, offset, length);
    }

    /**
     * Non-Text targets are cast straight to Font, so here and in getStringWidth any other object
     * throws ClassCastException instead of returning 0.
     */
    public final int charWidth2(char c) {
        if (this.isCustom) {
            return ((Text) this.target).getCharAdvance(c);
        } else {
            return ((Font) this.target).charWidth(c);
        }
    }

    public final int getStringWidth(String str) {
        if (this.isCustom) {
            return ((Text) this.target).getStringWidthRange(str, 0, str.length());
        } else {
            return ((Font) this.target).substringWidth(str, 0, str.length());
        }
    }

    public final void drawOutlined(Graphics g, int outlineColor, String str, int x, int y, int anchor) {
        // The caller's colour is saved so the centre pass uses it after the outline passes.
        int oldColor = g.getColor();
        g.setColor(outlineColor);
        for (int oy = -1; oy <= 1; ++oy) {
            for (int ox = -1; ox <= 1; ++ox) {
                // Skips the (0,0) offset, which leaves the eight surrounding positions for the
                // outline.
                if (ox != 0 || oy != 0) {
                    this.drawSubstring(g, str, x + ox, y + oy, anchor);
                }
            }
        }
        g.setColor(oldColor);
        this.drawSubstring(g, str, x, y, anchor);
    }
}
