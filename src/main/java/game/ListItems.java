package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The sprite of a catalogue item: a region of one of the downloaded sprite
 * sheets (-70/-71, held by SessionManager and indexed by image id), drawn
 * at a point shifted by its own offset.
 */
public final class ListItems {
    /** Index of the sprite sheet in SessionManager's big images. */
    public int imageId;
    /** Source rectangle inside the sheet. */
    public int srcX;
    public int srcY;
    public int width;
    public int height;
    /** Shift added to the point the sprite is drawn at. */
    public int offsetX;
    public int offsetY;

    /**
     * Nothing is drawn while the sheet is missing. The offset moves the target point and is not
     * itself transformed.
     */
    public final void draw(Graphics g, int x, int y, int transform) {
        Image sheet = SessionManager.getInstance().getImage(this.imageId);
        if (sheet != null) {
            g.drawRegion(sheet, this.srcX, this.srcY, this.width, this.height, transform, x + this.offsetX, y + this.offsetY, Graphics.TOP | Graphics.LEFT);
        }
    }
}
