/*
 * Sky Garden resource generator: a build-time tool, not part of the game.
 * It writes the placeholder art and the bitmap fonts the game loads from its resources:
 * ImagePack.bfs (52 blank PNGs: a flat fill with a one-pixel border, in the sizes the code
 * crops), bg.png, and arialFont.fnt, arialNormalFont.fnt, font_number.fnt (glyphs drawn
 * from DejaVu Sans, Debian package fonts-dejavu-core). The build does not run it; its output
 * is committed in src/main/resources. Formats: the readers game.ImageLoader and game.Text.
 * Run: java stubs/tools/ResourceGenerator.java src/main/resources
 */
package tools;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.WritableRaster;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

public final class ResourceGenerator {

    static final String DEJAVU = "/usr/share/fonts/truetype/dejavu/";

    /**
     * ImagePack.bfs entry i: {width, height, frame height}. Sprite strips are 16 frames of the
     * SpriteSheet frame size (8, 10, 24, 30, 32, 38, 41; 40 = chat border 8x8). 23 holds the card
     * symbol crops, 51 the 30 emoticons of 18x18, 9 the three 12x12 checkbox states. Plain images
     * whose user is not certain are 26x40: enough for the 13x13 crops at y 0, 13 and 26.
     */
    static final int[][] IMAGES = {
        {26, 32, 32}, {31, 31, 31}, {26, 32, 32}, {26, 40, 40}, {26, 40, 40},   // 0-4
        {16, 32, 16}, {36, 48, 48}, {26, 40, 40}, {33, 480, 30}, {12, 36, 12},  // 5-9
        {21, 336, 21}, {24, 24, 24}, {24, 24, 24}, {24, 12, 12}, {24, 12, 12},  // 10-14
        {24, 12, 12}, {26, 32, 32}, {26, 40, 40}, {26, 32, 32}, {7, 28, 7},     // 15-19
        {7, 28, 7}, {7, 28, 7}, {7, 28, 7}, {104, 67, 67}, {20, 240, 15},       // 20-24
        {26, 40, 40}, {26, 40, 40}, {100, 30, 30}, {26, 32, 32}, {26, 32, 32},  // 25-29
        {11, 256, 16}, {26, 40, 40}, {21, 336, 21}, {26, 40, 40}, {26, 32, 32}, // 30-34
        {26, 32, 32}, {26, 32, 32}, {24, 24, 24}, {25, 256, 16}, {26, 32, 32},  // 35-39
        {8, 128, 8}, {17, 272, 17}, {26, 32, 32}, {26, 40, 40}, {26, 40, 40},   // 40-44
        {26, 40, 40}, {26, 32, 32}, {26, 32, 32}, {24, 24, 24}, {24, 24, 24},   // 45-49
        {24, 24, 24}, {18, 540, 18},                                            // 50-51
    };

    static final String VIETNAMESE = "àáảãạăằắẳẵặâầấẩẫậđèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵ";

    public static void main(String[] args) throws Exception {
        File out = new File(args[0]);
        out.mkdirs();
        ByteArrayOutputStream files = new ByteArrayOutputStream();
        DataOutputStream pack = new DataOutputStream(new FileOutputStream(new File(out, "ImagePack.bfs")));
        pack.writeInt(IMAGES.length + 1); // table entry i = start of file i; the last one = end
        for (int i = 0; i < IMAGES.length; i++) {
            pack.writeInt(files.size());
            files.write(box(IMAGES[i][0], IMAGES[i][1], IMAGES[i][2], i));
        }
        pack.writeInt(files.size());
        files.writeTo(pack);
        pack.close();
        write(new File(out, "bg.png"), box(32, 32, 32, 52));

        String text = "";
        for (char c = 33; c < 127; c++) {
            text += c;
        }
        text += VIETNAMESE + VIETNAMESE.toUpperCase();
        font(new File(out, "arialFont.fnt"), "DejaVuSans-Bold.ttf", 10f, 13, 11, 1, text);
        font(new File(out, "arialNormalFont.fnt"), "DejaVuSans.ttf", 10f, 13, 11, 1, text);
        font(new File(out, "font_number.fnt"), "DejaVuSans-Bold.ttf", 10f, 11, 9, 2, "0123456789-"); // drawn outlined
    }

    /** A two-colour PNG: each frame of height fh is a flat fill with a one-pixel border. */
    static byte[] box(int w, int h, int fh, int seed) throws IOException {
        Color fill = Color.getHSBColor(seed * 0.137f % 1f, 0.35f, 0.95f);
        Color line = fill.darker().darker();
        byte[] r = {(byte) line.getRed(), (byte) fill.getRed()};
        byte[] g = {(byte) line.getGreen(), (byte) fill.getGreen()};
        byte[] b = {(byte) line.getBlue(), (byte) fill.getBlue()};
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_BINARY, new IndexColorModel(1, 2, r, g, b));
        WritableRaster px = img.getRaster();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                boolean edge = x == 0 || x == w - 1 || y % fh == 0 || y % fh == fh - 1;
                px.setSample(x, y, 0, edge ? 0 : 1);
            }
        }
        return png(img);
    }

    /**
     * A .fnt file with one page, 128 px wide, glyphs placed by the loader's own rule
     * (game.Text): left to right, a new row of lineHeight when the next glyph would pass
     * the page width. The page is exactly as tall as its rows, so the loader never turns
     * a page. Page palette: entry 0 white and transparent (tRNS), entry 1 black ink.
     */
    static void font(File file, String ttf, float size, int lineHeight, int ascent, int spacing, String chars) throws Exception {
        Font f = Font.createFont(Font.TRUETYPE_FONT, new File(DEJAVU + ttf)).deriveFont(size);
        int n = chars.length(), pad = 8, pageW = 128;
        boolean[][][] ink = new boolean[n][][];
        int[] widths = new int[n], xs = new int[n], ys = new int[n];
        int x = 0, y = 0;
        for (int i = 0; i < n; i++) {
            ink[i] = glyph(f, chars.charAt(i), lineHeight, ascent, pad);
            widths[i] = ink[i].length;
            if (widths[i] > 12) {
                throw new IllegalStateException("glyph wider than 12 px: " + chars.charAt(i));
            }
            if (x + widths[i] > pageW) {
                x = 0;
                y += lineHeight;
            }
            xs[i] = x;
            ys[i] = y;
            x += widths[i];
        }
        BufferedImage page = new BufferedImage(pageW, y + lineHeight, BufferedImage.TYPE_BYTE_BINARY,
                new IndexColorModel(1, 2, new byte[] {-1, 0}, new byte[] {-1, 0}, new byte[] {-1, 0}, 0));
        for (int i = 0; i < n; i++) {
            for (int gx = 0; gx < widths[i]; gx++) {
                for (int gy = 0; gy < lineHeight; gy++) {
                    if (ink[i][gx][gy]) {
                        page.getRaster().setSample(xs[i] + gx, ys[i] + gy, 0, 1);
                    }
                }
            }
        }
        byte[] png = png(page);
        if (png.length > 32767) {
            throw new IllegalStateException("font page longer than 32767 bytes");
        }
        DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
        out.writeByte(1);                 // version (ignored)
        out.writeByte(lineHeight);        // row pitch and glyph clip height
        out.writeByte(ascent);            // baseline inside the cell
        out.writeByte(spacing);           // spacing after each glyph
        out.writeByte(2);                 // extra line height
        out.writeByte(Math.round(size * 0.32f)); // space width
        out.writeUTF(chars);
        for (int i = 0; i < n; i++) {
            out.writeByte(widths[i]);
        }
        out.writeByte(1);                 // page count
        out.writeShort(png.length);
        out.write(png);
        out.close();
    }

    /** The ink of one glyph, [x][y] over its tight width and the cell height; tall marks are moved down into free rows. */
    static boolean[][] glyph(Font f, char c, int lineHeight, int ascent, int pad) {
        int w = 40, h = lineHeight + 2 * pad;
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g.setColor(Color.WHITE);
        g.setFont(f);
        g.drawString(String.valueOf(c), pad, pad + ascent);
        g.dispose();
        int minX = w, maxX = -1, minY = h, maxY = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if ((img.getRaster().getSample(x, y, 0)) > 127) {
                    minX = Math.min(minX, x);
                    maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        int dy = minY < pad ? Math.min(pad - minY, pad + lineHeight - 1 - maxY) : 0;
        boolean[][] ink = new boolean[maxX - minX + 1][lineHeight];
        for (int x = minX; x <= maxX; x++) {
            for (int y = 0; y < lineHeight; y++) {
                ink[x - minX][y] = img.getRaster().getSample(x, y + pad - dy, 0) > 127;
            }
        }
        return ink;
    }

    static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    static void write(File file, byte[] data) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        out.write(data);
        out.close();
    }
}
