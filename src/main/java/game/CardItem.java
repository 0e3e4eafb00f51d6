package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Card item definition.
 *
 * <p>Each card shows its description lines and holds arrays of sprite parts used
 * to draw the card preview.
 *
 * <h3>Sprite arrays</h3>
 * <ul>
 *   <li>{@link #backSprites} — background parts drawn first.</li>
 *   <li>{@link #frontSprites} — foreground parts drawn on top.</li>
 * </ul>
 *
 * <h3>Description format (comma-separated)</h3>
 * <pre>
 *   backImageId , backCount , backCount x (srcX,srcY,w,h) ,
 *   frontImageId , frontCount , frontCount x (srcX,srcY,w,h) ,
 *   backCount x (offsetX,offsetY) , offsetX , offsetY
 * </pre>
 */
public final class CardItem extends ItemBase {

    // ─── Numeric properties ──────────────────────────────────────────────────────

    /** Id of the item that is caught (shown as "Bắt ..."). */
    public short itemId;

    /** Id of the item eaten once per day. */
    public short foodId;

    public byte foodCount;

    /** Days without food before it flies away. */
    public byte days;

    // ─── Outer drawing offset ────────────────────────────────────────────────────

    public int offsetX;
    public int offsetY;

    // ─── Sprite data ─────────────────────────────────────────────────────────────

    /** Foreground sprite parts. */
    public ListItems[] frontSprites;

    /** Background sprite parts. */
    public ListItems[] backSprites;

    // ─── Rendering ───────────────────────────────────────────────────────────────

    /** Intentionally empty. */
    public final void drawAt(Graphics g, int startLine, int lineCount, int yOffset) {
    }

    /**
     * Draws the first back and front sprite parts of this card at screen
     * position ({@code screenX}, {@code screenY}), back first.
     */
    public final void draw(Graphics g, int screenX, int screenY) {
        // Only part 0 is drawn. parseDescription must have run with at least one back part first,
        // or this throws.
        this.backSprites[0].draw(g, screenX + this.offsetX, screenY + this.offsetY, 0);
        this.frontSprites[0].draw(g, screenX + this.offsetX, screenY + this.offsetY, 0);
    }

    /**
     * Decodes the card description into sprite parts and offsets.
     *
     * @param description the comma-delimited card description string; must not be {@code null}
     */
    public final void parseDescription(String description) {
        this.description = description;
        String[] tokens;

        // ── Back (static) sprite image ────────────────────────────────────────
        tokens = Text.splitByDelimiter(description, ",");
        // A non-numeric token throws NumberFormatException. Too few tokens throws
        // ArrayIndexOutOfBoundsException. Both escape this method.
        int backFrameImageId = Integer.parseInt(tokens[0]);
        int backSpriteCount  = Integer.parseInt(tokens[1]);
        int cursor = 2; // current read position

        this.backSprites  = new ListItems[backSpriteCount];
        // Front parts are sized by the back count, so the front count must not exceed the back
        // count.
        this.frontSprites = new ListItems[backSpriteCount];

        for (int i = 0; i < backSpriteCount; ++i) {
            this.backSprites[i] = new ListItems();
            this.backSprites[i].imageId   = backFrameImageId;
            this.backSprites[i].srcX      = Integer.parseInt(tokens[cursor++]);
            this.backSprites[i].srcY      = Integer.parseInt(tokens[cursor++]);
            this.backSprites[i].width     = Integer.parseInt(tokens[cursor++]);
            this.backSprites[i].height    = Integer.parseInt(tokens[cursor++]);
            // The description gives back parts no offsets. Each one is offset by minus its own
            // size, so a 20x30 part gets (-20, -30).
            this.backSprites[i].offsetX   = -this.backSprites[i].width;
            this.backSprites[i].offsetY   = -this.backSprites[i].height;
        }

        // ── Front (animated) sprite image ─────────────────────────────────────
        int frontFrameImageId = Integer.parseInt(tokens[cursor++]);
        int frontSpriteCount  = Integer.parseInt(tokens[cursor++]);

        // Tokens are read strictly in order. With 2 back parts and 1 front part the string needs
        // 2+8+2+4+4+2 = 22 tokens.
        for (int j = 0; j < frontSpriteCount; ++j) {
            this.frontSprites[j] = new ListItems();
            this.frontSprites[j].imageId = frontFrameImageId;
            this.frontSprites[j].srcX    = Integer.parseInt(tokens[cursor++]);
            this.frontSprites[j].srcY    = Integer.parseInt(tokens[cursor++]);
            this.frontSprites[j].width   = Integer.parseInt(tokens[cursor++]);
            this.frontSprites[j].height  = Integer.parseInt(tokens[cursor++]);
        }

        // Pad remaining slots (if fewer front sprites than back sprites) by cloning index 0
        for (int j = frontSpriteCount; j < backSpriteCount; ++j) {
            this.frontSprites[j] = new ListItems();
            this.frontSprites[j].imageId = frontFrameImageId;
            // Padding copies front part 0, so a back count above the front count needs at least
            // one front part.
            this.frontSprites[j].srcX    = this.frontSprites[0].srcX;
            this.frontSprites[j].srcY    = this.frontSprites[0].srcY;
            this.frontSprites[j].width   = this.frontSprites[0].width;
            this.frontSprites[j].height  = this.frontSprites[0].height;
        }

        // ── Per-frame pivot offsets ───────────────────────────────────────────
        for (int k = 0; k < backSpriteCount; ++k) {
            // There is one offset pair per back part, and each pair lands on the front part with
            // the same index, padded ones included.
            this.frontSprites[k].offsetX = Integer.parseInt(tokens[cursor++]);
            this.frontSprites[k].offsetY = Integer.parseInt(tokens[cursor++]);
        }

        // ── Outer assembly offset ─────────────────────────────────────────────
        this.offsetX = Integer.parseInt(tokens[cursor++]);
        // This is the last token read; any tokens after it are ignored.
        this.offsetY = Integer.parseInt(tokens[cursor]);
    }

    /**
     * (Re)generates the item tooltip text lines.
     *
     * <p>Produces a tooltip of approximately:
     * <pre>
     *   [0] Item name
     *   [1] Gold NNN Dina NNN
     *   [2] Bắt [item name]
     *   [3] Cho ăn 1 [food name] /ngày
     *   [4] Đói N ngày sẽ bay mất
     * </pre>
     * Width is computed as the maximum {@link BitmapFont#getStringWidth(String)}
     * over all lines plus 20 px, and height is always 85 px.
     */
    public final void clearLines() {
        // Any previous lines are dropped so repeated calls do not add lines twice.
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector();

        // Line 0: item name
        this.lines.addElement(this.name);

        // Line 1: currency rewards
        String reward = "";
        if (this.values[0] > 0) {
            reward = new StringBuffer(String.valueOf(reward)).append("Gold ").append(this.values[0]).toString();
        }
        if (this.values[1] > 0) {
            // A leading space separates this from the Gold text, giving "Gold 5 Dina 3". With no
            // gold the line starts with a space. With neither value the line is empty but still
            // added.
            reward = new StringBuffer(String.valueOf(reward)).append(" Dina ").append(this.values[1]).toString();
        }
        this.lines.addElement(reward);

        // Line 2: caught item
        Card item;
        if ((item = SessionManager.getInstance().findWorm(this.itemId)) != null) {
            this.lines.addElement(new StringBuffer("Bắt ").append(item.name).toString());
        }
        // Line 3: feeding info
        if ((item = SessionManager.getInstance().findWorm(this.foodId)) != null) {
            this.lines.addElement(new StringBuffer("Cho ăn 1 ").append(item.name).append(" /ngày").toString());
        }
        // Line 4: days until it flies away
        this.lines.addElement(new StringBuffer("Đói ").append(this.days).append(" ngày sẽ bay mất").toString());

        // Compute tooltip width from the longest line
        int maxStringWidth = -999;
        // The name line is always present, so the -999 start value is always replaced.
        int lineCount = this.lines.size();
        for (int i = 0; i < lineCount; ++i) {
            String line = (String) this.lines.elementAt(i);
            int w = Text.arialPainter.getStringWidth(line);
            if (w > maxStringWidth) {
                maxStringWidth = w;
            }
        }
        // 20 px padding: a longest line of 100 px gives a width of 120.
        this.width  = maxStringWidth + 20;
        this.height = 85;
    }
}
