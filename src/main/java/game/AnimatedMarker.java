/*
 * A grid item that wraps a toy, looked up by id from the session, and draws it, or draws a fixed
 * unlock image when the id is -99. paintArrows plays a shared seven-step sprite sequence over the
 * icon and advances one step every three paint calls. tick() rewinds the sequence once a
 * per-instance counter passes 100 plus three times the id, so markers with different ids replay at
 * staggered intervals. cinitclone builds the static sprite and sequence at class load and clears
 * drops them, so paintArrows relies on cinitclone having run since the last clears.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class AnimatedMarker extends Item {

    /**
     * Toy record found by objectId. It is null when the lookup fails, and then paint draws
     * nothing.
     */
    public ResourceInfoPanel item;
    private static SpriteSheet frameSprite;
    /**
     * Step within frameSequence: values 0 to 6 are drawn, and 7 stops the animation until tick()
     * resets it.
     */
    private int frameIndex = 0;
    private int frameTick = 0;
    private static byte[] frameSequence;
    public int width;
    public int height;

    static {
        Static.regClass(12);
        cinitclone();
    }

    public static void cinitclone() {
        // Slots 0 and 6 keep their default 0, so the sequence is 0,1,2,3,2,1,0: it rises to frame
        // 3 and falls back.
        final byte[] sequence = new byte[7];
        sequence[1] = 1;
        sequence[2] = 2;
        sequence[3] = 3;
        sequence[4] = 2;
        sequence[5] = 1;
        frameSequence = sequence;
        // One sheet is shared by every instance.
        frameSprite = new SpriteSheet(Images.instance.petFrames[2], 7, 7);
    }

    public final void setId(final int id) {
        this.objectId = id;
        // The name is only overwritten when the lookup succeeds, so a failed lookup keeps the
        // previous name while item becomes null.
        this.item = SessionManager.getInstance().findToy(this.objectId);
        if (this.item != null) {
            this.name = this.item.name;
        }
    }

    public AnimatedMarker(final int id) {
        this.kind = 3;
        this.objectId = id;
        // paintArrows uses height / 2 to place the pressed highlight at the vertical middle.
        this.height = 21;
        this.width = 21;
        this.tick = 0;
        this.item = SessionManager.getInstance().findToy(this.objectId);
        if (this.item != null) {
            this.name = this.item.name;
        }
    }

    public final void paint(final Graphics g, final int x, final int y) {
        // The unlock image is centred in a shop cell by offsetting it by half the size difference.
        // For example, a 30-pixel image in a 40-pixel cell sits 5 pixels in. Anchor 20 is the
        // standard TOP|LEFT.
        if (this.objectId == -99) {
            final int absWidth = Math.abs(Images.instance.unlockImage.getWidth() - ShopScreen.cellSize);
            final int absHeight = Math.abs(Images.instance.unlockImage.getHeight() - ShopScreen.cellSize);
            g.drawImage(Images.instance.unlockImage, x + absWidth / 2, y + absHeight / 2, 20);
            return;
        }
        if (this.item != null) {
            this.item.draw(g, x, y);
        }
    }

    public final void paintNothing(final Graphics g, final int x, final int y, final int w, final int h) {
    }

    public final void tick() {
        // Id -1 never advances. For id 5 the counter resets after passing 115, and frame 0
        // restarts the sequence.
        if (this.objectId != -1) {
            ++this.tick;
            if (this.tick > 100 + this.objectId * 3) {
                this.tick = 0;
                this.frameIndex = 0;
            }
        }
    }

    public final void paintArrows(final Graphics g, final int x, final int y) {
        final int x2 = x - 10;
        if (this.pressed) {
            Images.instance.drawHighlight(g, 0, x2, y + this.height / 2, 3);
        }
        if (this.objectId >= 0) {
            if (this.item != null) {
                this.item.icon.draw(g, x2, y, 0);
            }
            // The same frame is drawn three times around the icon. Each frame lasts three paint
            // calls, 21 for the whole sequence, and index 7 then stops drawing.
            if (this.frameIndex < 7) {
                AnimatedMarker.frameSprite.drawFrame(AnimatedMarker.frameSequence[this.frameIndex], x2 + 10, y + 5, 0, g);
                AnimatedMarker.frameSprite.drawFrame(AnimatedMarker.frameSequence[this.frameIndex], x2 + 5, y, 0, g);
                AnimatedMarker.frameSprite.drawFrame(AnimatedMarker.frameSequence[this.frameIndex], x2, y + 10, 0, g);
                ++this.frameTick;
                if (this.frameTick > 2) {
                    ++this.frameIndex;
                    this.frameTick = 0;
                }
            }
        }
    }

    public static void clears() {
        AnimatedMarker.frameSprite = null;
        AnimatedMarker.frameSequence = null;
    }
}
