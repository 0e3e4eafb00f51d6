package game;

import game.main.GameScreen;
import javax.microedition.lcdui.Graphics;

/**
 * Short-lived floating text popup that rises and then disappears.
 *
 * <p>Displays a brief text string in a fixed colour and removes itself
 * from the component list after 20 ticks.
 */
public final class FloatingText extends UiWidget {

    // ─── Fields ──────────────────────────────────────────────────────────────────

    /** Text to display. */
    private String text;

    /** Text colour (RGB 0xRRGGBB). */
    private int color;

    /** Style value passed to the text renderer; set to 0 on start. */
    private int anchor;

    // ─── Lifecycle ───────────────────────────────────────────────────────────────

    /**
     * Starts the floating text animation.
     *
     * @param text   text string to display
     * @param x      initial x position
     * @param y      initial y position
     * @param color  text colour (RGB 0xRRGGBB)
     * @param unused not read
     */
    public final void start(String text, int x, int y, int color, int unused) {
        // The position is set through the base class before the text fields.
        super.show(x, y);
        this.text   = text;
        // The style is reset on every start so a reused popup does not keep an earlier value.
        this.anchor = 0;
        this.color  = color;
    }

    // ─── UiWidget overrides ──────────────────────────────────────────────────────

    /**
     * Renders the floating text at the current bounds position.
     */
    public final void paint(Graphics g) {
        Text.drawRenderedText(g, this.text,
                this.bounds.x, this.bounds.y,
                this.color, this.anchor, 2);
    }

    /**
     * Drifts the text upward two pixels per tick and auto-removes after 20 ticks.
     */
    public final void update() {
        // With elapsed starting at 0, removal happens on the 21st update, after rising 42 px.
        this.bounds.y -= 2;  // drift upward

        ++this.elapsed;
        if (this.elapsed > 20) {
            // Animation complete — remove floating text from the component tree
            GameScreen.instance.components.removeElement(this);
        }
    }
}
