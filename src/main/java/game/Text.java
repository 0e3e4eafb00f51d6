/*
 * Bitmap fonts for the game. Each instance reads a font resource made of a small header, a
 * charset, one width per glyph and PNG glyph pages, then packs the glyphs into cells on those
 * pages. drawText cuts each glyph out of the page set that matches the Graphics colour. Tinted
 * page sets are built on demand by rewriting each PNG's palette, and up to ten colours are cached.
 * Static fields hold the shared fonts, which the static initializer creates and clears drops,
 * alongside two line-wrapping routines and a string splitter.
 */
package game;

import game.main.GameScreen;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Instances are created only through the private constructors, which cinitclone calls.
 */
public final class Text {

    /**
     * Delegates with a letterSpacing of 10; glyph spacing while drawing comes from the charSpacing
     * byte in the file.
     */
    private Text(String fontPath) {
        this(fontPath, 10);
    }

    /**
     * Reads, in this order: one ignored byte; lineHeight, descent, charSpacing, extraHeight and
     * spaceWidth as signed bytes; the charset as a modified-UTF-8 string; one width byte per
     * charset character; a page count; then that many pages, each prefixed by a 16-bit length. An
     * IOException stops parsing and leaves the fields set so far.
     */
    private Text(String fontPath, int letterSpacing) {
        this.scratch = 0;
        this.dataSize = 0;
        this.spareCounter = 0;
        this.cachedColor = 0;
        try {
            InputStream is = new Object().getClass().getResourceAsStream(fontPath);
            if (is == null) {
                throw new IOException();
            }
            DataInputStream dis = new DataInputStream(is);
            // Starts at the resource size minus one and drops each page's 2 length bytes and data.
            // When the resource ends after its last page and available() reports all of it, this
            // leaves the offset of the page-count byte, which loadColorPages skips to.
            this.dataSize = dis.available() - 1;
            this.fontPath = fontPath;
            dis.readByte();
            this.lineHeight = dis.readByte();
            this.descent = dis.readByte();
            this.charSpacing = dis.readByte();
            this.extraHeight = dis.readByte();
            this.spaceWidth = dis.readByte();
            this.charset = dis.readUTF();
            int len = this.charset.length();
            this.charWidths = new int[len];
            this.charX = new int[len];
            this.charY = new int[len];
            this.charPage = new int[len];
            for (int i = 0; i < len; i++) {
                this.charWidths[i] = dis.readByte();
            }
            int pageCount = dis.readByte();
            this.basePages = new Image[pageCount];
            for (int p = 0; p < pageCount; p++) {
                int imgLen = dis.readShort();
                byte[] imgData = new byte[imgLen];
                dis.read(imgData, 0, imgLen);
                this.basePages[p] = Image.createImage(imgData, 0, imgLen);
                this.dataSize -= imgLen + 2;
            }
            // Uncoloured drawing starts from the decoded pages; drawText swaps activePages when
            // the colour changes.
            this.activePages = this.basePages;
            // Glyphs are packed left to right in charset order, in rows lineHeight tall, starting
            // at the top-left of page 0.
            int px = 0;
            int py = 0;
            int pageIdx = 0;
            int pageW = this.activePages[0].getWidth();
            int pageH = this.activePages[0].getHeight();
            
            // a negative width refers to another glyph whose layout is shared
            for (int c = 0; c < len; c++) {
                if (this.charWidths[c] < 0) {
                    // The referenced glyph must come earlier in the charset, because its cell is
                    // copied as laid out so far. For example, a width of -3 copies glyph 3's width
                    // and cell.
                    int refIdx = -this.charWidths[c];
                    this.charWidths[c] = this.charWidths[refIdx];
                    this.charX[c] = this.charX[refIdx];
                    this.charY[c] = this.charY[refIdx];
                    this.charPage[c] = this.charPage[refIdx];
                } else {
                    // A glyph that would cross the right edge starts a new row, and a row start
                    // past the page height moves layout to the next page. Example: page width 100,
                    // px 90 and width 12 give px 0 and py increased by lineHeight.
                    if (px + this.charWidths[c] > pageW) {
                        px = 0;
                        py += this.lineHeight;
                        if (py > pageH) {
                            py = 0;
                            pageIdx++;
                            pageW = this.activePages[pageIdx].getWidth();
                            pageH = this.activePages[pageIdx].getHeight();
                        }
                    }
                    this.charX[c] = px;
                    this.charY[c] = py;
                    this.charPage[c] = pageIdx;
                    px += this.charWidths[c];
                }
            }
            // Ten colour cache slots. A key of 0 marks an empty slot, which works because colour 0
            // draws from basePages and never enters the cache.
            this.colorKeys = new int[10];
            this.colorUsed = new int[10];
            this.colorCache = new Image[10][];
            // Records the first font whose header parsed; clears resets it.
            if (game.Text.firstFont == null) {
                game.Text.firstFont = this;
            }
        } catch (IOException e) {}
    }

    /**
     * Full line pitch; drawText places each glyph extraHeight / 2 below y within it.
     */
    public final int getLineHeight() {
        return this.lineHeight + this.extraHeight;
    }

    /**
     * Returns -1 for characters outside the charset, which callers draw and measure as one space
     * advance.
     */
    private int indexOfChar(char ch) {
        try {
            return this.charset.indexOf(ch);
        } catch (IndexOutOfBoundsException e) {
            return -1;
        }
    }

    /**
     * Draws through the number font's painter in yellow over outline colour 0x713624, passing flag
     * 1 in place of align.
     */
    public static void drawNumberText(Graphics g, String text, int x, int y, int align) {
        g.setColor(0xffff00);
        game.Text.numberPainter.drawOutlined(g, 0x713624, text, x, y, 1);
    }

    /**
     * Sets the colour on g first, because drawText picks the tinted page set from g's current
     * colour.
     */
    public static void drawArialText(Graphics g, String text, int x, int y, int color, int align) {
        g.setColor(color);
        game.Text.arialFont.drawWholeText(g, text, x, y, align);
    }

    public static void drawNormalText(Graphics g, String text, int x, int y, int color, int align) {
        g.setColor(color);
        game.Text.normalFont.drawWholeText(g, text, x, y, align);
    }

    /**
     * The painter takes the outline colour as an argument, separate from the fill colour set on g.
     */
    public static void drawRenderedText(Graphics g, String text, int x, int y, int color, int shadowColor, int align) {
        g.setColor(color);
        game.Text.arialPainter.drawOutlined(g, shadowColor, text, x, y, align);
    }

    private int drawWholeText(Graphics g, String text, int x, int y, int align) {
        return this.drawText(g, text, 0, text.length(), x, y, align);
    }

    /**
     * Draws length characters from start and returns the pen x after the last one, so calls can be
     * chained along a line. Alignment uses the MIDP Graphics anchor bits. RIGHT (8) or HCENTER (1)
     * shifts x by the measured width or half of it. BOTTOM (32), VCENTER (2) and BASELINE (64)
     * shift y by lineHeight, half of it or descent. Otherwise x and y are the top-left.
     */
    public final int drawText(Graphics g, String text, int start, int length, int x, int y, int align) {
        int totalWidth = this.getStringWidthRange(text, start, length);
        if ((align & 8) != 0) {
            x -= totalWidth;
        } else if ((align & 1) != 0) {
            x -= totalWidth / 2;
        }
        if ((align & 32) != 0) {
            y -= this.lineHeight;
        } else if ((align & 2) != 0) {
            y -= this.lineHeight / 2;
        } else if ((align & 64) != 0) {
            y -= this.descent;
        }
        // Alpha is masked off so colours compare as RGB. A colour equal to the previous call's
        // skips the cache lookup entirely.
        int color = g.getColor() & 0xffffff;
        if (this.cachedColor != color) {
            this.cachedColor = color;
            if (color != 0) {
                // least recently used cache of tinted page sets
                int cacheIdx = 0;
                int oldestAge = Integer.MAX_VALUE;
                // Stops at the slot already holding this colour or at the first empty slot;
                // otherwise ends on the slot with the lowest use stamp. When all ten slots hold
                // other colours, the least recently used one is overwritten.
                for (int i = 0; i < this.colorKeys.length; i++) {
                    if (this.colorKeys[i] == color) {
                        cacheIdx = i;
                        break;
                    } else if (this.colorKeys[i] == 0) {
                        cacheIdx = i;
                        break;
                    } else if (this.colorUsed[i] < oldestAge) {
                        oldestAge = this.colorUsed[i];
                        cacheIdx = i;
                    }
                }
                if (this.colorKeys[cacheIdx] != color) {
                    // Builds a fresh tinted page set from the resource and stores it with its
                    // colour in the chosen slot.
                    Image[] pages = this.loadColorPages(this.fontPath, this.dataSize, color);
                    this.colorKeys[cacheIdx] = color;
                    this.colorCache[cacheIdx] = pages;
                }
                // Stamps the slot with an increasing counter so later lookups can find the least
                // recently used slot.
                this.colorUsed[cacheIdx] = this.colorTick++;
                this.activePages = this.colorCache[cacheIdx];
            } else {
                // Colour 0 draws straight from the untinted pages.
                this.activePages = this.basePages;
            }
        }
        for (int i = start; i < start + length; i++) {
            char ch = text.charAt(i);
            if (ch == ' ') {
                // Spaces advance by spaceWidth plus charSpacing without drawing anything.
                x += this.spaceWidth + this.charSpacing;
            } else {
                int idx = this.indexOfChar(ch);
                if (idx < 0) {
                    // A character missing from the charset draws as a rectangle outline one space
                    // advance wide and lineHeight tall.
                    int fallback = this.spaceWidth + this.charSpacing;
                    g.drawRect(x, y, fallback - 1, this.lineHeight - 1);
                    x += fallback;
                } else {
                    int srcX = this.charX[idx];
                    int srcY = this.charY[idx];
                    int srcW = this.charWidths[idx];
                    int pgIdx = this.charPage[idx];
                    int offsetY = y + this.extraHeight / 2;
                    Image pg = this.activePages[pgIdx];
                    // Saves the clip, narrows it to the glyph cell and draws the whole page
                    // shifted so that cell lands at x. Restoring the clip afterwards keeps later
                    // drawing unaffected. Anchor 0x14 is TOP | LEFT.
                    int prevClipX = g.getClipX();
                    int prevClipY = g.getClipY();
                    int prevClipW = g.getClipWidth();
                    int prevClipH = g.getClipHeight();
                    g.clipRect(x, offsetY, srcW, this.lineHeight);
                    g.drawImage(pg, x - srcX, offsetY - srcY, 0x14);
                    g.setClip(prevClipX, prevClipY, prevClipW, prevClipH);
                    x += srcW + this.charSpacing;
                }
            }
        }
        return x;
    }

    /**
     * Measuring and drawing share these advances, so getStringWidthRange equals how far drawText
     * moves the pen over the same range. Example: a glyph width of 7 with charSpacing 1 gives an
     * advance of 8.
     */
    public final int getCharAdvance(char ch) {
        if (ch == ' ') {
            return this.spaceWidth + this.charSpacing;
        }
        int idx = this.indexOfChar(ch);
        if (idx < 0) {
            return this.spaceWidth + this.charSpacing;
        }
        return this.charWidths[idx] + this.charSpacing;
    }

    public final int getStringWidth(String text) {
        return this.getStringWidthRange(text, 0, text.length());
    }

    /**
     * Sums advances over start to start + length - 1, with no kerning between pairs.
     */
    public final int getStringWidthRange(String text, int start, int length) {
        int w = 0;
        for (int i = start; i < start + length; i++) {
            w += this.getCharAdvance(text.charAt(i));
        }
        return w;
    }

    /**
     * Reopens the font resource, skips to the page-count byte at offset and decodes each page
     * after recolouring its palette. A page without a PLTE chunk stays null. An exception stops
     * reading and returns the pages built so far. The stream is closed in finally.
     */
    private Image[] loadColorPages(String path, int offset, int color) {
        InputStream is = this.getClass().getResourceAsStream(path);
        DataInputStream dis = new DataInputStream(is);
        Image[] resultPages = null;
        try {
            dis.skip(offset);
            int pageCount = dis.readByte();
            resultPages = new Image[pageCount];
            for (int p = 0; p < pageCount; p++) {
                int dataLen = dis.readShort();
                byte[] data = new byte[dataLen];
                dis.read(data, 0, dataLen);
                if (matchesTag(data, 0, "")) {
                    // The chunk search starts at 8 to step over the PNG signature.
                    int idx = findChunk(data, 8, "PLTE");
                    if (idx >= 0) {
                        tintPng(data, idx, color);
                        resultPages[p] = Image.createImage(data, 0, dataLen);
                    }
                } else {
                    return null;
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                is.close();
            } catch (IOException e) {}
        }
        return resultPages;
    }

    // walks PNG chunks (length, type, data, CRC) until the given type is found
    private int findChunk(byte[] data, int startPos, String tag) {
        int pos = startPos;
        while (true) {
            try {
                int chunkLen = readInt(data, pos);
                if (matchesTag(data, pos + 4, tag)) {
                    break;
                }
                // Each chunk is 4 length bytes, 4 type bytes, the data and 4 CRC bytes. The method
                // returns the offset of the matching chunk's length field. Reading past the end of
                // the array throws, which gives -1.
                pos += chunkLen + 8 + 4;
            } catch (Exception e) {
                return -1;
            }
        }
        return pos;
    }

    /**
     * Compares each tag character as a single byte, so only ASCII tags such as PNG chunk types
     * match as intended.
     */
    private static boolean matchesTag(byte[] data, int startPos, String tag) {
        for (int i = 0; i < tag.length(); i++) {
            if ((byte) tag.charAt(i) != data[i + startPos]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Big-endian 32-bit read; the masks remove sign extension from the lower three bytes. Example:
     * bytes 00 00 03 00 give 768.
     */
    private static int readInt(byte[] data, int startPos) {
        int b1 = data[startPos++] << 24;
        int b2 = (data[startPos++] << 16) & 0xff0000;
        int b3 = (data[startPos++] << 8) & 0xff00;
        int b4 = data[startPos] & 0xff;
        return b1 | b2 | b3 | b4;
    }

    /**
     * Recolours every RGB entry of the PLTE chunk whose length field is at startPos toward color.
     * It then rewrites that chunk's CRC so the PNG still decodes.
     */
    private void tintPng(byte[] data, int startPos, int color) {
        int dataLen = readInt(data, startPos);
        int pos = startPos + 8;
        int r = (color >>> 16) & 0xff;
        int g = (color >>> 8) & 0xff;
        int b = color & 0xff;
        for (int i = 0; i < dataLen / 3; i++) {
            // Each entry's grey level avg maps black (0) to color and white (255) to white,
            // blending linearly between them. Example with 0xffff00: avg 0 gives (255, 255, 0),
            // avg 255 gives (255, 255, 255), and avg 128 gives blue 128 with red and green at 255.
            int avg = ((data[pos] & 0xff) + (data[pos + 1] & 0xff) + (data[pos + 2] & 0xff)) / 3;
            data[pos++] = (byte) (r + (avg * (255 - r) / 255));
            data[pos++] = (byte) (g + (avg * (255 - g) / 255));
            data[pos++] = (byte) (b + (avg * (255 - b) / 255));
        }
        // recompute the chunk CRC over type and data
        int crc = -1;
        // Bitwise CRC-32 with the reflected polynomial 0xedb88320, starting from -1 and inverted
        // at the end as PNG requires, over the 4 type bytes and the data.
        int crcPos = startPos + 4;
        int length = dataLen + 4;
        while (length-- != 0) {
            int val = (data[crcPos++] ^ crc) & 0xff;
            for (int bit = 8; bit > 0; bit--) {
                if ((val & 1) == 1) {
                    val = (val >>> 1) ^ 0xedb88320;
                } else {
                    val >>>= 1;
                }
            }
            crc = (crc >>> 8) ^ val;
        }
        int finalCrc = ~crc;
        // Writes the CRC big-endian into the 4 bytes that follow the data.
        pos = startPos + 8 + dataLen;
        data[pos++] = (byte) ((~0xffffff & finalCrc) >> 24);
        data[pos++] = (byte) ((finalCrc >>> 16) & 0xff);
        data[pos++] = (byte) ((finalCrc >>> 8) & 0xff);
        data[pos] = (byte) (finalCrc & 0xff);
    }

    /**
     * Greedy wrap using this font's advances. Characters are added until the line passes maxWidth
     * or a newline is met. An overflowing line breaks at its last space, which is dropped; with no
     * space, it breaks just before the overflowing character, which then starts the next line. A
     * newline ends the line and is consumed. Screens narrower than 160 pixels get 10 extra pixels
     * of width.
     */
    public final String[] wrapText(String text, int maxWidth) {
        if (GameScreen.screenWidth < 160) {
            maxWidth += 10;
        }
        Vector lines = new Vector();
        int start = 0;
        int width = 0;
        int lastSpace = -1;
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (c == ' ') {
                lastSpace = i;
            }
            width += this.getCharAdvance(c);
            if (width <= maxWidth && c != '\n') {
                i++;
            } else {
                // Example with maxWidth 30 and an advance of 8 per character, "ab cd": the width
                // reaches 32 at c, so the line breaks at the space to give "ab". The space is
                // skipped and "cd" remains as the last line.
                if (c != '\n' && lastSpace != -1) {
                    i = lastSpace;
                }
                lines.addElement(text.substring(start, i));
                char next = text.charAt(i);
                if (next == ' ' || c == '\n') {
                    i++;
                }
                start = i;
                width = 0;
                lastSpace = -1;
            }
        }
        // Text left after the last break becomes the final line; empty input gives an empty array.
        if (i > start) {
            lines.addElement(text.substring(start, i));
        }
        String[] res = new String[lines.size()];
        for (int j = 0; j < res.length; j++) {
            res[j] = (String) lines.elementAt(j);
        }
        return res;
    }

    /**
     * Static wrap measured with the arial painter's charWidth2. A line grows one character at a
     * time until its width passes maxWidth or a newline follows. Unless the next character is a
     * space, the break then moves back to the last space; if that would reach the line's start,
     * the word is cut where it stands. Strings of length 0 or 1 come back unchanged as a single
     * line.
     */
    public static String[] wrapLines(String text, int maxWidth) {
        Vector vector = new Vector();
        int textLen = text.length();
        if (textLen <= 1) {
            return new String[]{text};
        }
        String lineBuffer = "";
        int lastBreakPos = 0;
        int endIndex = 0;
        while (true) {
            if (measureWidth(lineBuffer) > maxWidth) {
                if (endIndex > 0) {
                    endIndex--;
                }
            } else {
                lineBuffer = new StringBuffer(String.valueOf(lineBuffer)).append(text.charAt(endIndex)).toString();
                endIndex++;
                if (text.charAt(endIndex) != '\n') {
                    if (endIndex < textLen - 1) {
                        continue;
                    }
                    endIndex = textLen - 1;
                }
            }
            if (endIndex != textLen - 1 && text.charAt(endIndex + 1) != ' ') {
                int temp = endIndex;
                while (text.charAt(endIndex + 1) != '\n' && (text.charAt(endIndex + 1) != ' ' || text.charAt(endIndex) == ' ') && endIndex != lastBreakPos) {
                    endIndex--;
                }
                if (endIndex == lastBreakPos) {
                    endIndex = temp;
                }
            }
            String wrappedStr = text.substring(lastBreakPos, endIndex + 1);
            // A line that ends on a newline has the newline dropped.
            if (wrappedStr.endsWith("\n")) {
                wrappedStr = wrappedStr.substring(0, wrappedStr.length() - 1);
            }
            vector.addElement(wrappedStr);
            if (endIndex == textLen - 1) {
                break;
            }
            lastBreakPos = endIndex + 1;
            // Spaces at the start of the next line are skipped. If this reaches the last
            // character, that character becomes its own line only when it is above the space
            // character.
            while (lastBreakPos != textLen - 1 && text.charAt(lastBreakPos) == ' ') {
                lastBreakPos++;
            }
            if (lastBreakPos == textLen - 1) {
                if (text.charAt(lastBreakPos) > ' ') {
                    vector.addElement(text.substring(lastBreakPos));
                }
                break;
            }
            endIndex = lastBreakPos;
            lineBuffer = "";
        }
        String[] lines = new String[vector.size()];
        for (int i = 0; i < vector.size(); i++) {
            lines[i] = (String) vector.elementAt(i);
        }
        return lines;
    }

    /**
     * Characters from 30000 upward count as a fixed 20 pixels; all others use the arial painter's
     * charWidth2.
     */
    private static int measureWidth(String str) {
        int width = 0;
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            width += c < 30000 ? game.Text.arialPainter.charWidth2(c) : 20;
        }
        return width;
    }

    /**
     * Counts delimiter matches first to size the array, then cuts the pieces, stepping past each
     * match by the delimiter's full length. n matches give n + 1 parts, and empty parts are kept.
     * Example: "a,,b" split on "," gives "a", "" and "b"; a string without the delimiter comes
     * back as itself.
     */
    public static String[] splitByDelimiter(String str, String delim) {
        int endPos = 0;
        int len = 0;
        int lengthMinusOne = delim.length();
        int idx = str.indexOf(delim, 0);
        while (idx != -1) {
            len++;
            idx = str.indexOf(delim, idx + lengthMinusOne);
        }
        String[] parts = new String[len + 1];
        idx = str.indexOf(delim);
        len = 0;
        while (idx != -1) {
            parts[len] = str.substring(endPos, idx);
            endPos = idx + lengthMinusOne;
            idx = str.indexOf(delim, endPos);
            len++;
        }
        parts[len] = str.substring(endPos, str.length());
        return parts;
    }

    /**
     * Drops the shared fonts and painters; cinitclone builds them again.
     */
    public static void clears() {
        game.Text.normalFont = null;
        game.Text.arialFont = null;
        game.Text.arialPainter = null;
        game.Text.numberPainter = null;
        game.Text.firstFont = null;
    }

    /**
     * Pages as decoded from the resource, used when drawing in colour 0.
     */
    private Image[] basePages;
    /**
     * Page set that drawText currently cuts glyphs from: either basePages or a cached tinted set.
     */
    private Image[] activePages;
    private int lineHeight;
    private int descent;
    private int charSpacing;
    private int extraHeight;
    private int spaceWidth;
    private int spareCounter;
    private String charset;
    /**
     * Per-glyph width, cell x, cell y and page index, indexed like charset.
     */
    private int[] charWidths;
    private int[] charX;
    private int[] charY;
    private int[] charPage;
    /**
     * Parallel cache arrays holding each slot's colour (0 means empty), its last-use stamp and its
     * tinted pages.
     */
    private int[] colorKeys;
    private int[] colorUsed;
    private int colorTick;
    private Image[][] colorCache;
    private String fontPath;
    /**
     * Offset of the page-count byte, where loadColorPages starts reading.
     */
    private int dataSize;
    /**
     * Colour of the previous drawText call, kept so repeated colours skip the cache lookup.
     */
    private int cachedColor;
    private int scratch;
    public static Text normalFont;
    public static Text arialFont;
    public static TextRenderer arialPainter;
    private static TextRenderer numberPainter;
    private static Text firstFont;

    static {
        Static.regClass(27);
        // Creates the shared fonts as soon as the class is initialised.
        cinitclone();
    }

    /**
     * arialFont must be built before arialPainter, which wraps it; the number font is reachable
     * only through numberPainter.
     */
    public static void cinitclone() {
        game.Text.arialFont = new Text("/arialFont.fnt");
        game.Text.arialPainter = new TextRenderer(game.Text.arialFont);
        game.Text.normalFont = new Text("/arialNormalFont.fnt");
        game.Text.numberPainter = new TextRenderer(new Text("/font_number.fnt"));
    }
}
