/*
 * Short-lived falling-sprite effect. show places count points near the origin, each with a
 * downward step of 4 minus a random value stored in Point.corner, and loads sprite sheets from the
 * pet frames. update moves each point down by its step and respawns any point more than 50 pixels
 * below the origin back on the origin row. After lifetime updates, the effect removes itself from
 * GameScreen's components and releases its points and sheets. paint draws point i with sheet i
 * modulo the number of sheets.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameScreen;

public final class ParticleEffect extends UiWidget {

    /**
     * Number of update calls before the effect removes itself; the default is 50.
     */
    public int lifetime;
    /**
     * Number of points each show call seeds; set it before calling show.
     */
    public int count;
    private SpriteSheet[] sprites;

    public ParticleEffect() {
        lifetime = 50;
        count = 5;
    }

    /**
     * Uses four sheets built from frames 0 to 3 and a horizontal spread of nextRandom(10).
     */
    public final void show(int x, int y) {
        super.show(x, y);
        children.removeAllElements();
        for (int i = 0; i < count; ++i) {
            Point p;
            (p = new Point(GameUtil.nextRandom(10) + x, y)).corner = 4 - GameUtil.nextRandom(3);
            children.addElement(p);
        }
        sprites = new SpriteSheet[4];
        for (int i = 0; i < 4; ++i) {
            sprites[i] = new SpriteSheet(Images.instance.petFrames[i], 7, 7);
        }
    }

    /**
     * Uses a single sheet from petFrames[spriteIndex], which must be a valid index, and a tighter
     * spread of nextRandom(3).
     */
    public final void show(int x, int y, int spriteIndex, int ignored) {
        super.show(x, y);
        children.removeAllElements();
        for (int i = 0; i < count; ++i) {
            Point p;
            (p = new Point(GameUtil.nextRandom(3) + x, y)).corner = 4 - GameUtil.nextRandom(3);
            children.addElement(p);
        }
        sprites = new SpriteSheet[1];
        sprites[0] = new SpriteSheet(Images.instance.petFrames[spriteIndex], 7, 7);
    }

    public final void paint(Graphics g) {
        int size = children.size();
        for (int i = 0; i < size; ++i) {
            Point p = (Point)children.elementAt(i);
            // With four sheets, points 0 to 4 use sheets 0, 1, 2, 3, 0.
            sprites[i % sprites.length].animate(p.x, p.y, 0, g);
        }
    }

    public final void update() {
        int size = children.size();
        for (int i = 0; i < size; ++i) {
            Point p = (Point) children.elementAt(i);
            p.y += p.corner;
            // respawn particles that fell too far below the origin
            if (p.y > bounds.y + 50) {
                // Removing and then inserting at the same index keeps the size and order, so the
                // size cached before the loop stays correct.
                children.removeElementAt(i);
                Point p2;
                (p2 = new Point(GameUtil.nextRandom(10) + bounds.x, bounds.y)).corner = 4 - GameUtil.nextRandom(3);
                children.insertElementAt(p2, i);
            }
        }
        ++elapsed;
        if (elapsed > lifetime) {
            // After this cleanup, children and sprites are null, so paint and update must not be
            // called on this effect again.
            GameScreen.instance.components.removeElement(this);
            children.removeAllElements();
            children = null;
            int length = sprites.length;
            for (int i = 0; i < length; ++i) {
                sprites[i] = null;
            }
            sprites = null;
        }
    }
}
