package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Animated sprite renderer.
 *
 * <p>A sprite-sheet is a vertical strip of equally-sized frames in a single
 * image.  This lightweight helper steps through the strip frame
 * by frame and draws the current frame at a fixed position.
 *
 * <p>Typical usage:
 * <pre>
 *   SpriteSheet sheet = new SpriteSheet(image, fw, fh);
 *   sheet.animate(x, y, transform, g);
 * </pre>
 */
public final class SpriteSheet {

    // ─── Image data ─────────────────────────────────────────────────────────────

    /** The vertical-strip image (frames stacked top to bottom). */
    private Image image;

    // ─── Frame geometry ─────────────────────────────────────────────────────────

    /** Width of a single frame in pixels. */
    public int frameWidth;

    /** Height of a single frame in pixels. */
    public int frameHeight;

    // ─── Playback state ──────────────────────────────────────────────────────────

    /** Index of the frame last drawn by animate() (0-based). */
    private int currentFrame = 0;

    // ─── Cached values ──────────────────────────────────────────────────────────

    /** Full height of the image strip. */
    private int imageHeight;

    /** Total number of frames in the strip (imageHeight / frameHeight). */
    private int frameCount;

    // ─── Constructors ───────────────────────────────────────────────────────────

    /** No-arg constructor — fields must be set manually. */
    public SpriteSheet() { }

    /**
     * Parameterised constructor.
     *
     * @param img the image strip
     * @param fw  width of each frame in pixels
     * @param fh  height of each frame in pixels
     */
    public SpriteSheet(Image img, int fw, int fh) {
        this.image       = img;
        this.frameWidth  = fw;
        this.frameHeight = fh;
        this.imageHeight = img.getHeight();
        // Integer division drops leftover rows: a 100 px strip with 32 px frames has 3 frames and
        // 4 px unused. A frame height of 0 throws ArithmeticException.
        this.frameCount  = this.imageHeight / fh;
        this.currentFrame = 0;
    }

    // ─── Public helpers ──────────────────────────────────────────────────────────

    /**
     * Draw a specific frame at a given screen position.
     *
     * @param frameIndex 0-based frame index to draw
     * @param x          destination x pixel
     * @param y          destination y pixel
     * @param transform  mirror / rotation transform constant
     * @param g          graphics context to draw on
     */
    public final void drawFrame(int frameIndex, int x, int y, int transform, Graphics g) {
        // An out-of-range index draws nothing instead of throwing.
        if (frameIndex < 0 || frameIndex >= this.frameCount) return;
        // The source x is always 0, so only the leftmost frameWidth columns are used. Frame 2 of
        // 32 px frames starts at y = 64.
        g.drawRegion(this.image,
                     0,                          // sx
                     frameIndex * this.frameHeight, // sy
                     this.frameWidth,
                     this.frameHeight,
                     transform,
                     x,
                     y,
                     Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Advance one frame and draw the result at the given position.
     *
     * @param x         destination x pixel
     * @param y         destination y pixel
     * @param transform mirror / rotation transform constant
     * @param g         graphics context to draw on
     */
    public final void animate(int x, int y, int transform, Graphics g) {
        // The frame advances before drawing, so the first call draws frame 1. Frame 0 appears only
        // after a wrap, and a one-frame strip always draws frame 0.
        this.currentFrame++;
        if (this.currentFrame >= this.frameCount) {
            this.currentFrame = 0;
        }
        g.drawRegion(this.image,
                     0,
                     this.currentFrame * this.frameHeight,
                     this.frameWidth,
                     this.frameHeight,
                     transform,
                     x,
                     y,
                     Graphics.TOP | Graphics.LEFT);
    }
}
